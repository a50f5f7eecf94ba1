/*
 * Runs a timed, step-by-step progress display of four rows on a main-thread handler, then either
 * shows a cached interstitial ad or opens the details screen. Each onResume calls initView, which
 * resets the four rows and starts startScanningProcess. That method runs a self-reposting Runnable
 * that advances the bar and marks one row done every 30 ticks. When the ticks run out,
 * needFullScreenAdShowed compares a timestamp kept in shared preferences with the current time to
 * choose between the ad and navigation. The flags shownAd and onPausedByInterstitial link the
 * lifecycle callbacks with the ad callback.
 */
package com.example.safetyfirst.presentation.modules.whatsapp

import android.annotation.SuppressLint
import android.content.ContentValues.TAG
import android.content.Context.MODE_PRIVATE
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
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentWhatsappCleaningModuleBinding
import com.example.safetyfirst.utils.getDp
import com.example.safetyfirst.utils.navigateSafe
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.Calendar

class WhatsAppCleaningModuleFragment :
    Fragment(R.layout.fragment_whatsapp_cleaning_module) {
    private val binding by viewBinding(
        FragmentWhatsappCleaningModuleBinding::class.java,
        CreateMethod.BIND,
    )
    /**
     * Shared by the step Runnable and onPause, so clearing this handler stops the whole sequence.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val sharedPreferences by lazy { requireActivity().getSharedPreferences("user_prefs", MODE_PRIVATE) }
    /**
     * Read once, on first access. If the key was never written, the default is the current time,
     * so on a first run the difference in needFullScreenAdShowed is near zero and no ad is chosen.
     */
    private val fullScreenAdShowedLastTime by lazy { sharedPreferences.getLong("fullscreen_ad_showed", Calendar.getInstance().timeInMillis) }
    /**
     * Captured once on first access and reused both as the time compared with the stored value and
     * as the value written back, so every later check in this fragment instance sees the same
     * instant.
     */
    private val currentTime by lazy { Calendar.getInstance().timeInMillis }
    /**
     * Becomes true just before an ad is shown, and from then on onResume no longer starts the
     * sequence.
     */
    private var shownAd = false
    /**
     * While true, onPause keeps the pending Runnable. It is reset when the ad is dismissed or
     * fails to show.
     */
    private var onPausedByInterstitial = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both events are sent on every view creation, not only on the first one.
        AnalyticsSender().sendEvent(
            "loader_screen",
            "start",
            "module",
            "whatsapp_cleanup"
        )
        AnalyticsSender().sendEvent(
            "module_open",
            "module",
            "whatsapp_cleanup"
        )
    }

    override fun onResume() {
        super.onResume()
        // Until an ad is shown, every resume restarts the scan from zero. onPause drops pending
        // steps, unless an interstitial is up, so a paused scan never continues where it stopped.
        if (!shownAd) {
            initView()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!onPausedByInterstitial) {
            // A null token removes every pending Runnable and message on this handler, which ends
            // the step loop.
            handler.removeCallbacksAndMessages(null)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() = with(binding) {
        // Called from initView, so every resume before an ad adds another callback bound to
        // viewLifecycleOwner.
        onOverrideSystemBackPressed()
        toolbar.textViewToolbarTitle.text = getString(R.string.whatsapp_cleaning_title)
        toolbar.imageViewBack.visibility = View.INVISIBLE
        // The ad callbacks later compare this text, in the same format, against "4 / 4" to tell
        // that the sequence finished.
        textViewProgress.text = "${getString(R.string.completed)}0 / 4"
        with(item1) {
            setArrowVisibility(false)
            setTitle(context.getString(R.string.whats_app_load_param_1))
            // Every row starts with the animated circle drawable in blue, and startScanningProcess
            // swaps it for the check mark at that row's tick.
            setIcon(resources.getDrawable(R.drawable.animated_circle_progress_bar))
            setIconColor(R.color.blue_0094FF)
        }
        with(item2) {
            setArrowVisibility(false)
            setTitle(context.getString(R.string.whats_app_load_param_2))
            setIcon(resources.getDrawable(R.drawable.animated_circle_progress_bar))
            setIconColor(R.color.blue_0094FF)
        }
        with(item3) {
            setArrowVisibility(false)
            setTitle(context.getString(R.string.whats_app_load_param_3))
            setIcon(resources.getDrawable(R.drawable.animated_circle_progress_bar))
            setIconColor(R.color.blue_0094FF)
        }
        with(item4) {
            setArrowVisibility(false)
            setTitle(context.getString(R.string.whats_app_load_param_4))
            setIcon(resources.getDrawable(R.drawable.animated_circle_progress_bar))
            setIconColor(R.color.blue_0094FF)
        }
        startScanningProcess()
    }

    // Stores the current time as the last check and tells whether enough time has passed since the previous one
    private fun needFullScreenAdShowed(time: Long): Boolean {
        // Milliseconds since the stored timestamp. For example, a stored 1000 and a time of 20000
        // give 19000, which passes the 15000 threshold.
        val result = time - fullScreenAdShowedLastTime
        sharedPreferences.edit().putLong("fullscreen_ad_showed", currentTime).apply()
        return (result >= AD_SHOW_DELAY)
    }

    @SuppressLint("SetTextI18n")
    private fun startScanningProcess() = with(binding) {
        @ColorRes val color = R.color.green_53BD6C
        // The anonymous Runnable captures step, so the value persists across reposts, while each
        // new call starts a fresh counter at 0.
        var step = 0
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Runs for step values 0 through 120, which is 121 ticks. The else branch comes on
                // the next run, about 200 + 121 × 70 = 8670 ms after the start.
                if (step <= LAST_STEP) {
                    // Uses the value before the increment: step 0 gives 0, step 60 gives 50 and
                    // step 120 gives 100.
                    progressBar.progress = (step / 1.2).toInt()
                    step++
                    when (step) {
                        30 -> {
                            with(item1) {
                                setIcon(resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
                                setTitleColor(color)
                                setIconColor(color)
                            }
                            textViewProgress.text = "${getString(R.string.completed)}1 / 4"
                        }
                        60 -> {
                            with(item2) {
                                setIcon(resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
                                setTitleColor(color)
                                setIconColor(color)
                            }
                            textViewProgress.text = "${getString(R.string.completed)}2 / 4"
                        }
                        90 -> {
                            with(item3) {
                                setIcon(resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
                                setTitleColor(color)
                                setIconColor(color)
                            }
                            textViewProgress.text = "${getString(R.string.completed)}3 / 4"
                        }
                        120 -> {
                            with(item4) {
                                setIcon(resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
                                setTitleColor(color)
                                setIconColor(color)
                            }
                            // Sets the track thickness to 24 through getDp only when the last row
                            // completes.
                            progressBar.setTrackThickness(24.getDp())
                            textViewProgress.text = "${getString(R.string.completed)}4 / 4"
                        }
                    }
                    // Reposting itself keeps the loop going, and onPause can drop this pending
                    // post.
                    handler.postDelayed(this, ONE_STEP_DELAY)
                } else {
                    handler.removeCallbacks(this)
                    // The ad is considered only when App.localInterstitialAd is non-null and at
                    // least AD_SHOW_DELAY has passed. In both the ad and no-ad cases the check
                    // also overwrites the stored time, so the gap is measured from the last
                    // finished sequence.
                    App.localInterstitialAd?.let { interstitialAd ->
                        if (needFullScreenAdShowed(currentTime))
                            initInterstitial(interstitialAd)
                        else
                            navigateToDetails()
                    } ?: run {
                        navigateToDetails()
                    }
                }
            }
        }, START_DELAY)
    }

    private fun initInterstitial(mInterstitialAd: InterstitialAd) {
        // The "call" event is sent before show, so it is recorded even when the ad then fails to
        // show.
        AnalyticsSender().sendEvent(
            "ad_impression",
            "type",
            "interstitial",
            "call"
        )
        // Set before show() so the pause caused by the ad does not clear the handler, and the
        // resume after it does not restart the finished scan.
        onPausedByInterstitial = true
        shownAd = true
        mInterstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                AnalyticsSender().sendEvent(
                    "ad_impression",
                    "type",
                    "interstitial",
                    "click"
                )
                Log.d(TAG, "Ad was clicked.")
            }

            override fun onAdDismissedFullScreenContent() {
                onPausedByInterstitial = false
                Log.d(TAG, "Ad dismissed fullscreen content.")
                // Navigates only if the fragment is still added and the progress text shows the
                // finished state. Without isAdded, getString and binding would be used on a
                // detached fragment.
                if (isAdded && binding.textViewProgress.text == "${getString(R.string.completed)}4 / 4")
                    navigateToDetails()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                onPausedByInterstitial = false
                AnalyticsSender().sendEvent(
                    "ad_impression",
                    "type",
                    "interstitial",
                    "fail"
                )
                Log.e(TAG, "Ad failed to show fullscreen content.")
                // A failed show leads to the same navigation as a dismissal, so the user is not
                // left on this screen.
                if (isAdded && binding.textViewProgress.text == "${getString(R.string.completed)}4 / 4")
                    navigateToDetails()
            }

            override fun onAdImpression() {
                Log.d(TAG, "Ad recorded an impression.")
            }

            override fun onAdShowedFullScreenContent() {
                AnalyticsSender().sendEvent(
                    "ad_impression",
                    "type",
                    "interstitial",
                    "success"
                )
                Log.d(TAG, "Ad showed fullscreen content.")
            }
        }
        // The outcome of show arrives through the callback set above, not as a return value.
        mInterstitialAd.show(requireActivity())
    }

    private fun navigateToDetails() {
        findNavController()
            .navigateSafe(
                WhatsAppCleaningModuleFragmentDirections.actionWhatsAppToDetails()
            )
    }

    private fun onOverrideSystemBackPressed() {
        // The lambda is empty, so it consumes system back while this view's lifecycle is active.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
        }
    }
}

/**
 * 120 ticks at 1.2 ticks per percent map onto a progress of 0–100.
 */
private const val LAST_STEP = 120
/**
 * Milliseconds between ticks.
 */
private const val ONE_STEP_DELAY = 70L
/**
 * Milliseconds before the first tick.
 */
private const val START_DELAY = 200L
/**
 * Minimum gap of 15 seconds, in milliseconds, between the stored timestamp and the check that
 * shows an ad.
 */
private const val AD_SHOW_DELAY = 15000L
