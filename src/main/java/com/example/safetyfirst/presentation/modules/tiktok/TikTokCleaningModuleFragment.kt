/*
 * Runs a timed, simulated four-step cleanup screen for the TikTok module, then moves to the
 * details screen, sometimes showing an interstitial ad first. Each resume without a shown ad
 * rebuilds the four rows and starts a main-thread runnable. The runnable ticks every 70 ms, moves
 * the progress bar and turns one row green every 30 ticks. A pause not caused by the ad clears the
 * handler, so the next resume starts the scan from zero. When the ticks run out, a stored
 * timestamp decides between the ad and direct navigation, and the ad callbacks navigate once it
 * closes or fails.
 */
package com.example.safetyfirst.presentation.modules.tiktok

import android.content.ContentValues.TAG
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.App
import com.example.safetyfirst.FULLSCREEN_AD_TIMEOUT
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentTikTokCleaningModuleBinding
import com.example.safetyfirst.utils.getDp
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.Calendar

class TikTokCleaningModuleFragment :
    Fragment(R.layout.fragment_tik_tok_cleaning_module) {

    private val binding by viewBinding<FragmentTikTokCleaningModuleBinding>()
    /**
     * True from just before an interstitial is shown until it is dismissed or fails to show; while
     * it is set, onPause leaves the handler queue alone.
     */
    private var onPausedByInterstitial = false
    /**
     * Set once an ad is shown and never cleared, so later resumes of this instance skip initView
     * and do not rerun the scan.
     */
    private var shownAd = false
    /**
     * Bound to the main looper so the scan runnable can touch views directly; it is the single
     * queue that onPause clears.
     */
    internal val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val sharedPreferences: SharedPreferences by lazy {
        requireActivity().getSharedPreferences(
            "user_prefs",
            Context.MODE_PRIVATE
        )
    }
    /**
     * Read once and cached. If the key is missing, the default is the time of this read, which
     * follows the read of currentTime, so the delta in needFullScreenAdShowed is zero or negative.
     */
    private val fullScreenAdShowedLastTime: Long by lazy {
        sharedPreferences.getLong(
            "fullscreen_ad_showed",
            Calendar.getInstance().timeInMillis
        )
    }
    /**
     * Cached on first access, at the end of the first scan; a restarted scan in the same instance
     * reuses that value instead of reading the clock again.
     */
    internal val currentTime: Long by lazy {
        Calendar.getInstance().timeInMillis
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent once per view creation, while the scan itself may start several times from
        // onResume.
        AnalyticsSender().sendEvent("loader_screen","start", "module", "tiktok_cleanup")
        AnalyticsSender().sendEvent("module_open", "module", "tiktok_cleanup")
    }

    override fun onResume() {
        super.onResume()
        // Every resume without an ad starts a new scan, including one after a pause that stopped a
        // partial scan.
        if (!shownAd) {
            initView()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the queue halts a running scan, so it cannot navigate while in the background;
        // a pause caused by the ad is expected and keeps the queue.
        if (!onPausedByInterstitial) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    private fun initView() = with(binding) {
        onOverrideSystemBackPressed()

        toolbar.textViewToolbarTitle.text = getString(R.string.tiktok_cleaning_title)
        // INVISIBLE rather than GONE keeps the back button's space in the toolbar layout.
        toolbar.imageViewBack.visibility = View.INVISIBLE

        // Reset together with the four rows so a restarted scan shows no completed steps.
        textViewProgress.text = getString(R.string.completed) + "0 / 4"

        // Each row starts as a blue animated spinner; startScanningProcess later swaps it for a
        // green check mark.
        item1.apply {
            setArrowVisibility(false)
            val item1String = context.getString(R.string.tik_tok_load_param_1)
            setTitle(item1String)
            val animatedCircleIcon =
                resources.getDrawable(R.drawable.animated_circle_progress_bar)
            setIcon(animatedCircleIcon)
            setIconColor(R.color.blue_0094FF)
        }
        item2.apply {
            setArrowVisibility(false)
            val item2String = context.getString(R.string.tik_tok_load_param_2)
            setTitle(item2String)
            val animatedCircleIcon =
                resources.getDrawable(R.drawable.animated_circle_progress_bar)
            setIcon(animatedCircleIcon)
            setIconColor(R.color.blue_0094FF)
        }
        item3.apply {
            setArrowVisibility(false)
            val item3String = context.getString(R.string.tik_tok_load_param_3)
            setTitle(item3String)
            val animatedCircleIcon =
                resources.getDrawable(R.drawable.animated_circle_progress_bar)
            setIcon(animatedCircleIcon)
            setIconColor(R.color.blue_0094FF)
        }
        item4.apply {
            setArrowVisibility(false)
            val item4String = context.getString(R.string.tik_tok_load_param_4)
            setTitle(item4String)
            val animatedCircleIcon =
                resources.getDrawable(R.drawable.animated_circle_progress_bar)
            setIcon(animatedCircleIcon)
            setIconColor(R.color.blue_0094FF)
        }

        startScanningProcess()
    }

    // Stores the given time as the last ad time and tells whether at least 15 s passed since the previous one
    internal fun needFullScreenAdShowed(currentTime: Long): Boolean {
        // Example: a stored 10_000 and a currentTime of 40_000 give a delta of 30_000 ms, which is
        // then compared with FULLSCREEN_AD_TIMEOUT.
        val delta = currentTime - fullScreenAdShowedLastTime
        // Written whether or not the ad is due, so the next check measures from this call, not
        // from the last ad actually shown.
        sharedPreferences.edit().putLong("fullscreen_ad_showed", currentTime).apply()
        return delta >= FULLSCREEN_AD_TIMEOUT
    }

    private fun startScanningProcess() = with(binding) {
        // The runnable captures this counter; each call creates a fresh counter and runnable,
        // which is how a resume restarts at zero.
        var counter = 0
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Counter values 0 through 120 each take one tick, so the finish branch runs on
                // tick 122, at 200 + 121 × 70 = 8670 ms after the scan starts.
                if (counter <= 120) {
                    // Dividing by 1.2 maps 0..120 onto 0..100; for example, 60 gives 50 and 120
                    // gives 100.
                    progressBar.progress = (counter / 1.2).toInt()
                    // Because of the pre-increment, row 4 turns green on the tick that read 119,
                    // one tick before the bar reaches 100.
                    when (++counter) {
                        30 -> {
                            item1.apply {
                                val greenColor = R.color.green_53BD6C
                                val checkMarkIcon =
                                    resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle)
                                setIcon(checkMarkIcon)
                                setTitleColor(greenColor)
                                setIconColor(greenColor)
                            }
                            textViewProgress.text = getString(R.string.completed) + "1 / 4"
                        }

                        60 -> {
                            item2.apply {
                                val greenColor = R.color.green_53BD6C
                                val checkMarkIcon =
                                    resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle)
                                setIcon(checkMarkIcon)
                                setTitleColor(greenColor)
                                setIconColor(greenColor)
                            }
                            textViewProgress.text = getString(R.string.completed) + "2 / 4"
                        }

                        90 -> {
                            item3.apply {
                                val greenColor = R.color.green_53BD6C
                                val checkMarkIcon =
                                    resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle)
                                setIcon(checkMarkIcon)
                                setTitleColor(greenColor)
                                setIconColor(greenColor)
                            }
                            textViewProgress.text = getString(R.string.completed) + "3 / 4"
                        }

                        120 -> {
                            item4.apply {
                                val greenColor = R.color.green_53BD6C
                                val checkMarkIcon =
                                    resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle)
                                setIcon(checkMarkIcon)
                                setTitleColor(greenColor)
                                setIconColor(greenColor)
                            }
                            progressBar.trackThickness = 24.getDp()
                            // The ad callbacks compare against this exact text before they
                            // navigate.
                            textViewProgress.text = getString(R.string.completed) + "4 / 4"
                        }
                    }
                    // Reposting the same runnable keeps a single chain in the queue, which onPause
                    // can cancel.
                    handler.postDelayed(this, 70)
                } else {
                    handler.removeCallbacks(this)
                    // Read into a local so the null check and the show use the same instance.
                    val localInterstitialAd = App.localInterstitialAd
                    if (localInterstitialAd != null) {
                        // Only a stored time at least the timeout in the past shows the ad; a
                        // missing ad or a recent check goes straight to details.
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

    internal fun initInterstitial(interstitialAd: InterstitialAd) {
        // Sent as a call even if show later fails; in that case a fail event follows.
        AnalyticsSender().sendEvent("ad_impression", "type", "interstitial", "call")
        // Set before show() so the pause caused by the ad does not clear the handler, and the
        // resume after it does not restart the finished scan.
        onPausedByInterstitial = true
        shownAd = true
        interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                AnalyticsSender().sendEvent("ad_impression", "type", "interstitial", "click")
                Log.d(TAG, "Ad was clicked.")
            }

            override fun onAdDismissedFullScreenContent() {
                Log.d(TAG, "Ad dismissed fullscreen content.")
                // Navigates only while attached and after the scan wrote its final 4 / 4 text;
                // otherwise the fragment stays, and because shownAd stays true it does not rescan
                // on resume.
                if (isAdded && binding.textViewProgress.text == getString(R.string.completed) + "4 / 4") {
                    navigateToDetails()
                }
                // Cleared after navigating, so later pauses clear the handler again.
                onPausedByInterstitial = false
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AnalyticsSender().sendEvent("ad_impression", "type", "interstitial", "fail")
                Log.e(TAG, "Ad failed to show fullscreen content.")
                // Same rule as a dismissal, so a failed show still leads to details.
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
        // The callbacks set above decide what happens after the ad.
        interstitialAd.show(requireActivity())
    }

    internal fun navigateToDetails() {
        // The destination comes from the navigation graph action, not from this fragment.
        findNavController().navigate(TikTokCleaningModuleFragmentDirections.actionTikTokToDetails())
    }

    private fun onOverrideSystemBackPressed() {
        // Tied to viewLifecycleOwner, so the registration is removed together with this view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            false,
            {})
    }
}
