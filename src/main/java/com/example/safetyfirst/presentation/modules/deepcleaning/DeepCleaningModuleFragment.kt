/*
 * Runs a timed, simulated four-step cleaning screen, then may show a full-screen ad, then moves to
 * the details screen. A main-thread Handler re-posts one Runnable every 70 ms. The Runnable
 * advances a counter, fills the progress bar and marks one item done at each quarter. When the
 * counter runs out, the last ad time stored in SharedPreferences and the cached ad in App decide
 * between showing the ad and navigating right away. If the ad is shown, its callbacks navigate
 * once it closes or fails. shownAd and onPausedByInterstitial tie onResume and onPause to the ad.
 */
package com.example.safetyfirst.presentation.modules.deepcleaning

import android.content.ContentValues.TAG
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.App
import com.example.safetyfirst.FULLSCREEN_AD_TIMEOUT
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentDeepCleaningModuleBinding
import com.example.safetyfirst.utils.getDp
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.Calendar

class DeepCleaningModuleFragment : Fragment(R.layout.fragment_deep_cleaning_module) {
    private val binding: FragmentDeepCleaningModuleBinding by viewBinding(CreateMethod.BIND)
    /**
     * Bound to the main looper, so the posted ticks may touch views directly.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Set once the ad is shown and not cleared in this class, so later resumes never rebuild or
     * restart the scan.
     */
    private var shownAd: Boolean = false

    /**
     * True from just before the ad is shown until the ad is dismissed or fails to show.
     */
    private var onPausedByInterstitial = false
    private val sharedPreferences: SharedPreferences by lazy {
        requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    }
    /**
     * Lazy, so it is read once per fragment instance. With no stored value it defaults to the
     * moment of the read, which comes after currentTime is taken, so the first check gets a
     * difference of zero or less.
     */
    private val fullScreenAdShowedLastTime: Long by lazy {
        sharedPreferences.getLong(
            "fullscreen_ad_showed",
            Calendar.getInstance().timeInMillis
        )
    }

    /**
     * Lazy, so it holds the time of its first read, which is when the scan ends, not a live clock.
     */
    private val currentTime: Long by lazy {
        Calendar.getInstance().timeInMillis
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsSender().sendEvent("loader_screen", "start", "module", "deep_cleaning")
        AnalyticsSender().sendEvent("module_open", "module", "deep_cleaning")
    }

    /**
     * Each resume before the ad rebuilds the items and starts the scan from zero. Any earlier
     * pause has already cleared the posted ticks.
     */
    override fun onResume() {
        super.onResume()
        if (!shownAd) {
            initView()
        }
    }

    /**
     * Cancels every pending tick on a normal pause, which halts the scan. During the ad the ticks
     * are kept.
     */
    override fun onPause() {
        super.onPause()
        if (!onPausedByInterstitial) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Puts every item back into its spinner state and the counter to 0 / 4, then starts the ticks.
     */
    private fun initView() {
        onOverrideSystemBackPressed()
        with(binding) {
            toolbar.textViewToolbarTitle.text = getString(R.string.deep_cleaning_title)
            toolbar.imageViewBack.visibility = View.INVISIBLE
            // The counter text built here is later compared with completed + "4 / 4" to decide
            // whether the scan finished.
            textViewProgress.text = getString(R.string.completed) + "0 / 4"
            item1.setArrowVisibility(false)
            item1.setTitle(item1.context.getString(R.string.setup_files))
            item1.setIcon(item1.resources.getDrawable(R.drawable.animated_circle_progress_bar))
            item1.setIconColor(R.color.blue_0094FF)
            item2.setArrowVisibility(false)
            item2.setTitle(item2.context.getString(R.string.extra_cache))
            item2.setIcon(item2.resources.getDrawable(R.drawable.animated_circle_progress_bar))
            item2.setIconColor(R.color.blue_0094FF)
            item3.setArrowVisibility(false)
            item3.setTitle(item3.context.getString(R.string.advertising_files))
            item3.setIcon(item3.resources.getDrawable(R.drawable.animated_circle_progress_bar))
            item3.setIconColor(R.color.blue_0094FF)
            item4.setArrowVisibility(false)
            item4.setTitle(item4.context.getString(R.string.log_files))
            item4.setIcon(item4.resources.getDrawable(R.drawable.animated_circle_progress_bar))
            item4.setIconColor(R.color.blue_0094FF)
        }

        startScanningProcess()
    }

    private fun startScanningProcess() {
        // Green is applied to both the title and the icon of each finished item.
        @ColorRes val color = R.color.green_53BD6C
        var progress = 0
        // Caught once into a local, so every tick of the Runnable uses the same binding object.
        val binding = binding
        if (isAdded) {
            // Ticks every 70 ms; each quarter of the run marks one item as done
            handler.postDelayed(object : Runnable {
                override fun run() {
                    // The bar shows progress / 1.2, so 120 maps to 100. Worked run: 121 ticks of
                    // 70 ms after a 200 ms start delay is about 8.67 s before the else branch.
                    if (progress <= 120) {
                        binding.progressBar.progress = (progress / 1.2).toInt()
                        // Incremented before the when, so item 1 turns green on the tick that
                        // showed a bar value of 24.
                        progress++
                        when (progress) {
                            30 -> {
                                with(binding.item1) {
                                    this.setIcon(
                                        resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
                                    this.setTitleColor(color)
                                    this.setIconColor(color)
                                }
                                binding.textViewProgress.text = getString(R.string.completed) + "1 / 4"
                            }

                            60 -> {
                                with(binding.item2) {
                                    this.setIcon(
                                        resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
                                    this.setTitleColor(color)
                                    this.setIconColor(color)
                                }
                                binding.textViewProgress.text = getString(R.string.completed) + "2 / 4"
                            }

                            90 -> {
                                with(binding.item3) {
                                    this.setIcon(
                                        resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
                                    this.setTitleColor(color)
                                    this.setIconColor(color)
                                }
                                binding.textViewProgress.text = getString(R.string.completed) + "3 / 4"
                            }

                            120 -> {
                                with(binding.item4) {
                                    this.setIcon(
                                        resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
                                    this.setTitleColor(color)
                                    this.setIconColor(color)
                                }
                                with(binding.progressBar) {
                                    // The final step also thickens the bar track to 24 dp.
                                    this.trackThickness = 24.getDp()
                                }
                                binding.textViewProgress.text = getString(R.string.completed) + "4 / 4"
                            }
                        }
                        handler.postDelayed(this, 70)
                    } else {
                        // Nothing is re-posted, so the loop stops here.
                        handler.removeCallbacks(this)
                        val localInterstitialAd = App.localInterstitialAd

                        // Navigates at once when no ad is cached or the timeout has not passed.
                        // Otherwise navigation is left to the ad callbacks.
                        if (localInterstitialAd != null) {
                            if (needFullScreenAdShowed(currentTime)) {
                                initInterstitial(localInterstitialAd)
                            } else {
                                navigateToDetails()
                            }
                        } else {
                            navigateToDetails()
                        }
                    }
                }
            }, 200)
        }
    }

    // The interstitial is shown only if at least 15 seconds passed since the last check
    private fun needFullScreenAdShowed(time: Long): Boolean {
        val difference = time - fullScreenAdShowedLastTime
        // Written whether or not the ad turns out to be due.
        sharedPreferences.edit().putLong("fullscreen_ad_showed", time).apply()
        return difference >= FULLSCREEN_AD_TIMEOUT
    }

    /**
     * Sends the "call" analytics event, raises both flags, attaches the callbacks and then shows
     * the ad over the activity.
     */
    private fun initInterstitial(interstitialAd: InterstitialAd) {
        AnalyticsSender().sendEvent("ad_impression", "type", "interstitial", "call")
        // Set before show() so the pause caused by the ad leaves the handler's posted callbacks in
        // place, and the resume after it does not restart the finished scan.
        onPausedByInterstitial = true
        shownAd = true
        interstitialAd.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    AnalyticsSender().sendEvent("ad_impression", "type", "interstitial", "click")
                    Log.d(TAG, "Ad was clicked.")
                }

                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad dismissed fullscreen content.")
                    // The load spinner stays visible while navigation to details starts.
                    binding.loadProgressBar.visibility = View.VISIBLE
                    // Navigates only if the fragment is still attached and the scan reached 4 / 4.
                    if (isAdded && binding.textViewProgress.text == getString(R.string.completed) + "4 / 4") {
                        navigateToDetails()
                    }

                    // Cleared after any navigation, so later pauses cancel ticks again.
                    onPausedByInterstitial = false
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    AnalyticsSender().sendEvent("ad_impression", "type", "interstitial", "fail")
                    Log.e(TAG, "Ad failed to show fullscreen content.")
                    if (isAdded && binding.textViewProgress.text == getString(R.string.completed) + "4 / 4") {
                        navigateToDetails()
                    }
                    onPausedByInterstitial = false
                }

                override fun onAdImpression() {
                    Log.d(TAG, "Ad recorded an impression.")
                }

                override fun onAdShowedFullScreenContent() {
                    AnalyticsSender().sendEvent("ad_impression", "type", "interstitial", "success")
                    Log.d(TAG, "Ad showed fullscreen content.")

                }
            }
            show(requireActivity())
        }
    }

    private fun navigateToDetails() {
        // Uses the generated action to leave for the details screen.
        findNavController().navigate(DeepCleaningModuleFragmentDirections.actionDeepCleaningToDetails())
    }

    // Swallows system back presses while this screen is shown
    private fun onOverrideSystemBackPressed() {
        // Tied to viewLifecycleOwner, so the callback is dropped with the view. Because initView
        // runs on every resume, each resume adds one more callback.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
        }
    }
}
