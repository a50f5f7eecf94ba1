/*
 * Shows a timed loading screen before or after one of the app's tool modules, then moves on to
 * that module or to a shared success screen. The navigation argument decides the title,
 * description, animation file and analytics event in onResume, which passes them to initView.
 * initView starts a main-thread counter that ticks from 0% to 100% and then calls
 * navigateToModule. Along the way, an interstitial ad may be shown at 10% if enough time has
 * passed since the last check, and one is requested at 100% if none is cached. The flags
 * onPausedByInterstitial and isProgressStarted let the counter keep running through the pause the
 * ad causes, while an ordinary pause cancels it.
 */
package com.example.safetyfirst.presentation.modules

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.App
import com.example.safetyfirst.FULLSCREEN_AD_TIMEOUT
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.data.admob.GoogleMobileAdsConsentManager
import com.example.safetyfirst.databinding.FragmentSplashModuleBinding
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.utils.navigateSafe
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * The layout id is passed to the Fragment constructor, so the base class inflates the view and the
 * binding delegate only binds to it.
 */
class SplashModuleFragment : Fragment(R.layout.fragment_splash_module) {

    /**
     * CreateMethod.BIND binds to the view the Fragment already inflated instead of inflating a new
     * one, so it should only be read while that view exists.
     */
    private val binding: FragmentSplashModuleBinding by viewBinding(CreateMethod.BIND)
    /**
     * Holds the SplashDestination in module. onResume and every navigateToModule call both read
     * args.module, so the loader that is shown and the screen that is reached come from the same
     * value.
     */
    private val args: SplashModuleFragmentArgs by navArgs()

    /**
     * Runs every counter tick on the main thread, so ticks never overlap with view updates.
     * onPause clears it with removeCallbacksAndMessages(null), which also drops a first tick that
     * is still waiting out its 200 ms delay.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lazy because it needs a Context, so the first access must come after attach. Consent is
     * gathered in onViewCreated, and canRequestAds is read again at the 100% tick.
     */
    private val googleMobileAdsConsentManager by lazy { GoogleMobileAdsConsentManager.getInstance(requireContext()) }
    /**
     * Private preferences file that holds only the last interstitial check time in this class.
     */
    private val sharedPreferences by lazy { requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE) }
    /**
     * Read once per fragment instance, at the first needFullScreenAdShowed call. If the key was
     * never written, the default is the current time, so the first check on a fresh install gives
     * a duration of about zero and shows no ad.
     */
    private val fullScreenAdShowedLastTime by lazy { sharedPreferences.getLong("fullscreen_ad_showed", Calendar.getInstance().timeInMillis) }
    /**
     * Captured on first access, which is the first 10% tick, and then fixed for this instance. A
     * counter restarted after a pause reuses that same timestamp.
     */
    private val currentTime by lazy { Calendar.getInstance().timeInMillis }

    /**
     * Set only in onAdShowedFullScreenContent. Once it is true, later onResume calls refresh the
     * texts but post no second counter, because the first counter was kept alive through the ad.
     */
    private var isProgressStarted: Boolean = false
    /**
     * True from just before an interstitial is shown until it is dismissed or fails to show. While
     * it is true, onPause leaves the handler's callbacks in place.
     */
    private var onPausedByInterstitial: Boolean = false

    /**
     * Starts consent gathering each time the view is created. The result is only logged; what it
     * changes shows up later through canRequestAds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback receives a form error or null. Only a non-null error is logged, and
        // progress goes on whether or not consent was obtained.
        googleMobileAdsConsentManager.gatherConsent(requireActivity()) { formError ->
            if (formError != null)
                Log.w(
                    "ContentValues",
                    formError.errorCode.toString() + ": " + formError.message
                )
        }
    }

    /**
     * Runs on every resume, not once per view, so returning from another activity refills the
     * texts and animation and, unless an ad has shown, starts a new counter from 0%.
     */
    override fun onResume() {
        super.onResume()

        // Each branch logs a loader_screen event, with start or finish matching the destination's
        // phase and the module in eventDevice, then calls initView with the module's title, phase
        // description and animation file. Any value without a branch shows nothing, starts no
        // counter and never navigates.
        when (args.module) {
            SplashDestination.SEARCH_THREAT_START -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "start",
                    eventType = "module",
                    eventDevice = "threat_protection"
                )
                initView(
                    resources.getString(R.string.search_threats_title),
                    resources.getString(R.string.search_threats_description),
                    "bug_blue.json"
                )
            }

            SplashDestination.SEARCH_THREAT_END -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "finish",
                    eventType = "module",
                    eventDevice = "threat_protection"
                )
                initView(
                    resources.getString(R.string.search_threats_title),
                    resources.getString(R.string.search_threats_description_end),
                    "bug_blue.json"
                )
            }

            // Unlike the other branches, this one logs no analytics event; the data_leakage start
            // event is logged by DATA_LEAK_EMAIL instead.
            SplashDestination.DATA_LEAK_START -> {
                initView(
                    resources.getString(R.string.search_data_leak_title),
                    resources.getString(R.string.search_data_leak_description),
                    "spy_blue.json"
                )
            }

            SplashDestination.DATA_LEAK_END -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "finish",
                    eventType = "module",
                    eventDevice = "data_leakage"
                )
                initView(
                    resources.getString(R.string.search_data_leak_title),
                    resources.getString(R.string.data_leak_end_working_description),
                    "spy_blue.json"
                )
            }

            // Shares the title and animation of DATA_LEAK_START and uses its own description. It
            // logs the data_leakage start event.
            SplashDestination.DATA_LEAK_EMAIL -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "start",
                    eventType = "module",
                    eventDevice = "data_leakage"
                )
                initView(
                    resources.getString(R.string.search_data_leak_title),
                    resources.getString(R.string.search_data_leak_email_description),
                    "spy_blue.json"
                )
            }

            SplashDestination.BATTERY_OPTIMIZE_START -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "start",
                    eventType = "module",
                    eventDevice = "battery_optimization"
                )
                initView(
                    resources.getString(R.string.battery_optimize_title),
                    resources.getString(R.string.battery_optimize_start_description),
                    "battery_blue.json"
                )
            }

            SplashDestination.BATTERY_OPTIMIZE_END -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "finish",
                    eventType = "module",
                    eventDevice = "battery_optimization"
                )
                initView(
                    resources.getString(R.string.battery_optimize_title),
                    resources.getString(R.string.battery_optimize_end_description),
                    "battery_blue.json"
                )
            }

            SplashDestination.SPEED_WORK_START -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "start",
                    eventType = "module",
                    eventDevice = "phone_boost"
                )
                initView(
                    resources.getString(R.string.speed_work_title),
                    resources.getString(R.string.speed_work_description),
                    "speed_work_blue.json"
                )
            }

            SplashDestination.SPEED_WORK_END -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "finish",
                    eventType = "module",
                    eventDevice = "phone_boost"
                )
                initView(
                    resources.getString(R.string.speed_work_title),
                    resources.getString(R.string.speed_work_end_description),
                    "speed_work_blue.json"
                )
            }

            SplashDestination.WIFI_CHECK_START -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "start",
                    eventType = "module",
                    eventDevice = "wifi_check"
                )
                // Title and description are read with two different calls, resources.getString and
                // the Fragment's getString. Both resolve against the same resources, so either
                // form works here.
                initView(
                    resources.getString(R.string.wifi_title),
                    getString(R.string.wifi_module_load_start),
                    "wifi_module_blue.json"
                )
            }

            SplashDestination.WIFI_CHECK_END -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "finish",
                    eventType = "module",
                    eventDevice = "wifi_check"
                )
                initView(
                    resources.getString(R.string.wifi_title),
                    getString(R.string.wifi_module_load_end),
                    "wifi_module_blue.json"
                )
            }

            SplashDestination.SPEAKER_CLEANING_START -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "start",
                    eventType = "module",
                    eventDevice = "speakers_cleaning"
                )
                initView(
                    resources.getString(R.string.speaker_title),
                    getString(R.string.speaker_cleaning_module_load_start),
                    "speaker_cleaning_blue.json"
                )
            }

            SplashDestination.SPEAKER_CLEANING_END -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "finish",
                    eventType = "module",
                    eventDevice = "speakers_cleaning"
                )
                initView(
                    resources.getString(R.string.speaker_title),
                    resources.getString(R.string.speaker_end_description),
                    "speaker_cleaning_blue.json"
                )
            }

            SplashDestination.BIG_FILE_START -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "start",
                    eventType = "module",
                    eventDevice = "large_files"
                )
                initView(
                    resources.getString(R.string.big_file_title),
                    resources.getString(R.string.big_file_module_load_start),
                    "big_file_blue.json"
                )
            }

            SplashDestination.BIG_FILE_END -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "finish",
                    eventType = "module",
                    eventDevice = "large_files"
                )
                initView(
                    resources.getString(R.string.big_file_title),
                    getString(R.string.big_file_module_load_end),
                    "big_file_blue.json"
                )
            }

            SplashDestination.DUPLICATE_FILES_START -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "start",
                    eventType = "module",
                    eventDevice = "duplicate_files"
                )
                initView(
                    resources.getString(R.string.similar_photo_title),
                    resources.getString(R.string.duplicate_file_module_load_start),
                    "similar_photo_blue.json"
                )
            }

            SplashDestination.DUPLICATE_FILES_END -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "finish",
                    eventType = "module",
                    eventDevice = "duplicate_files"
                )
                initView(
                    resources.getString(R.string.similar_photo_title),
                    getString(R.string.duplicate_file_module_load_end),
                    "similar_photo_blue.json"
                )
            }

            SplashDestination.ADVERTISING_JUNK_START -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "start",
                    eventType = "module",
                    eventDevice = "advertising_junk"
                )
                initView(
                    resources.getString(R.string.advertising_junk_title),
                    resources.getString(R.string.advertising_junk_module_load_start),
                    "advertising_junk_blue.json"
                )
            }

            SplashDestination.ADVERTISING_JUNK_END -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "finish",
                    eventType = "module",
                    eventDevice = "advertising_junk"
                )
                initView(
                    resources.getString(R.string.advertising_junk_title),
                    getString(R.string.advertising_junk_module_load_end),
                    "advertising_junk_blue.json"
                )
            }

            SplashDestination.EMPTY_FOLDER_START -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "start",
                    eventType = "module",
                    eventDevice = "empty_folders"
                )
                initView(
                    getString(R.string.search_empty_folders),
                    getString(R.string.empty_folder_module_load_start),
                    "empty_folders_blue.json"
                )
            }

            SplashDestination.EMPTY_FOLDER_END -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "finish",
                    eventType = "module",
                    eventDevice = "empty_folders"
                )
                // The end screen takes its title from a different string than the start screen
                // (empty_folders instead of search_empty_folders), although both use the same
                // animation.
                initView(
                    getString(R.string.empty_folders),
                    getString(R.string.empty_folder_module_load_end),
                    "empty_folders_blue.json"
                )
            }

            // Only the end phase of deep, WhatsApp and TikTok cleaning passes through this loader;
            // none of them has a start branch here.
            SplashDestination.DEEP_CLEANING_END -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "finish",
                    eventType = "module",
                    eventDevice = "deep_cleaning"
                )
                initView(
                    resources.getString(R.string.deep_cleaning_title),
                    getString(R.string.deep_cleaning_module_end),
                    "deep_cleaning_blue.json"
                )
            }

            SplashDestination.WHATSAPP_CLEANING_END -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "finish",
                    eventType = "module",
                    eventDevice = "whatsapp_cleanup"
                )
                initView(
                    resources.getString(R.string.whatsapp_cleaning_title),
                    getString(R.string.whatsapp_module_load_end),
                    "whatsapp_cleaning_blue.json"
                )
            }

            SplashDestination.TIKTOK_CLEANING_END -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "finish",
                    eventType = "module",
                    eventDevice = "tiktok_cleanup"
                )
                initView(
                    resources.getString(R.string.tiktok_cleaning_title),
                    getString(R.string.tik_tok_module_load_end),
                    "tik_tok_cleaning_blue.json"
                )
            }

            SplashDestination.SCREEN_CHECK_START -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "start",
                    eventType = "module",
                    eventDevice = "screen_check"
                )
                initView(
                    resources.getString(R.string.screen_check),
                    getString(R.string.screen_check_module_start),
                    "screen_check_blue.json"
                )
            }

            SplashDestination.SCREEN_CHECK_END -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "finish",
                    eventType = "module",
                    eventDevice = "screen_check"
                )
                initView(
                    resources.getString(R.string.screen_check),
                    getString(R.string.screen_check_module_end),
                    "screen_check_blue.json"
                )
            }

            // SYSTEM_INFO has a single phase and always logs a start event.
            SplashDestination.SYSTEM_INFO -> {
                AnalyticsSender().sendEvent(
                    name = "loader_screen",
                    event = "start",
                    eventType = "module",
                    eventDevice = "system_information"
                )
                initView(
                    resources.getString(R.string.system_info_title),
                    getString(R.string.system_info_module_start),
                    "system_info_blue.json"
                )
            }

            else -> {}
        }
    }

    /**
     * A plain pause cancels the counter, so the next onResume posts a new one that starts again at
     * 0%. If the pause happens while onPausedByInterstitial is set, as when the ad covers the
     * screen, the callbacks are kept and counting goes on behind the ad.
     */
    override fun onPause() {
        super.onPause()
        if (!onPausedByInterstitial)
            handler.removeCallbacksAndMessages(null)
    }

    /**
     * Fills the screen for one destination, blocks back navigation and starts the counter. It is
     * called on every resume, so each step must be harmless to repeat except for the counter,
     * which isProgressStarted guards.
     */
    private fun initView(title: String, description: String, filePath: String) {
        binding.toolbar.textViewToolbarTitle.text = title
        // INVISIBLE rather than GONE keeps the arrow's space, so the toolbar title does not move.
        binding.toolbar.imageViewBack.visibility = View.INVISIBLE
        binding.textViewSplashDescription.text = description
        // filePath is only a file name chosen in onResume; the animation view loads it and plays
        // it from the start on each call.
        binding.loaderAnimationLayout.setAnimation(filePath)
        binding.loaderAnimationLayout.playAnimation()

        // An enabled callback with an empty body consumes every back press, so the user cannot
        // leave until navigation happens. It is tied to viewLifecycleOwner and goes away with the
        // view, but each resume adds one more.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {}

        // Once an ad has shown, the first counter is still running, so posting another would make
        // two runnables race to update the text and navigate.
        if (!isProgressStarted) startProgress()
    }

    /**
     * Posts a self-rescheduling Runnable: the first tick runs after 200 ms and each later tick 70
     * ms after the previous one. Uninterrupted, the tick at 200 + 70k ms shows k% for k from 0 to
     * 100, and the next one, at 200 + 101 × 70 = 7270 ms, navigates.
     */
    private fun startProgress() {
        // Captures the binding once, so every tick writes through the same reference without going
        // back through the delegate.
        val splashBinding = binding

        handler.postDelayed(object : Runnable {
            // The counter lives in this Runnable instance, so each startProgress call begins again
            // at 0 no matter how far an earlier, cancelled counter got.
            var i = 0

            override fun run() {
                // When the fragment is no longer added, run returns without reposting, which ends
                // the chain for good.
                if (isAdded) {
                    if (i <= 100) {
                        // Shows i before it is incremented, so the texts run from 0% to 100%
                        // inclusive: 101 updates in all.
                        splashBinding.textViewProgressPercent.text = "$i%"
                        i++
                        handler.postDelayed(this, 70)
                        // The when sees i after the increment, and the next tick is already
                        // queued. i becomes 10 on the tick that shows 9% and 100 on the tick that
                        // shows 99%, so the ad check and the preload each happen exactly once per
                        // counter.
                        when (i) {
                            10 -> {
                                // Passes the currentTime captured on this first check.
                                // needFullScreenAdShowed also records that time, so whether or not
                                // an ad follows, the next interval is measured from here.
                                if (needFullScreenAdShowed(currentTime))
                                    initInterstitial()
                            }

                            100 -> {
                                // Asks App to load an interstitial only when
                                // App.localInterstitialAd is empty and the consent manager allows
                                // ad requests. Otherwise nothing happens and the counter simply
                                // continues.
                                if (App.localInterstitialAd == null && googleMobileAdsConsentManager.canRequestAds)
                                    (requireActivity().application as App).loadInterstitial()
                            }
                        }
                    } else {
                        // Reached on the tick after 100%, when i is 101. This run does not repost,
                        // and removeCallbacks drops any other pending copy of this Runnable before
                        // leaving the screen.
                        handler.removeCallbacks(this)
                        navigateToModule(args.module)
                    }
                }
            }
        }, 200)
    }

    /**
     * Returns whether at least FULLSCREEN_AD_TIMEOUT has passed since the stored time, comparing
     * against a millisecond difference. For example, stored 1,000,000 and time 1,060,000 give a
     * duration of 60,000, so an ad is wanted if the timeout is 60,000 or less. The stored time is
     * overwritten on every call, even when the answer is false.
     */
    private fun needFullScreenAdShowed(time: Long): Boolean {
        val duration = time - fullScreenAdShowedLastTime
        sharedPreferences.edit().putLong("fullscreen_ad_showed", time).apply()
        return duration >= FULLSCREEN_AD_TIMEOUT
    }

    /**
     * Logs a call event every time the timeout check passes, even if no ad is cached. With no ad
     * in App.localInterstitialAd, nothing else happens and the counter runs to the end
     * undisturbed.
     */
    private fun initInterstitial() {
        AnalyticsSender().sendEvent(
            name = "ad_impression",
            event = "type",
            eventType = "interstitial",
            eventDevice = "call"
        )
        val mInterstitialAd = App.localInterstitialAd

        if (mInterstitialAd != null) {
            // Set before show so that the onPause the ad causes already sees it and keeps the
            // counter's callbacks.
            onPausedByInterstitial = true
            // The callback is attached to the shared ad object just before showing it. Its
            // handlers reset this fragment's flags and clear App.localInterstitialAd so the same
            // ad is never shown twice.
            mInterstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    onPausedByInterstitial = false
                    // Clearing the shared ad is what lets the 100% tick of a later counter see it
                    // as empty and request a new one.
                    App.localInterstitialAd = null
                    // Called when fullscreen content is dismissed.
                    Log.d("ContentValues", "Ad dismissed fullscreen content.")
                    // If the counter reached 100% while the ad was up, navigation happens here.
                    // Otherwise the still-running counter navigates by itself after 100%. The
                    // check compares the exact "100%" text written by the tick, and navigate waits
                    // for the RESUMED state before it acts.
                    if (isAdded && binding.textViewProgressPercent.text == "100%")
                        navigateToModule(args.module)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Show failed, so no ad covers the screen. The flag is cleared so a later
                    // pause stops the counter normally, and the counter, never stopped, finishes
                    // and navigates on its own.
                    onPausedByInterstitial = false
                    App.localInterstitialAd = null
                    AnalyticsSender().sendEvent(
                        name = "ad_impression",
                        event = "type",
                        eventType = "interstitial",
                        eventDevice = "fail"
                    )
                    // Called when fullscreen content failed to show.
                    Log.e("ContentValues", "Ad failed to show fullscreen content.")
                }

                override fun onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d("ContentValues", "Ad recorded an impression.")
                }

                override fun onAdShowedFullScreenContent() {
                    // Marks that the counter survived an ad, so the onResume that follows
                    // dismissal only refreshes the view and does not start a second counter.
                    isProgressStarted = true
                    AnalyticsSender().sendEvent(
                        name = "ad_impression",
                        event = "type",
                        eventType = "interstitial",
                        eventDevice = "success"
                    )
                    // Called when fullscreen content is shown.
                    Log.d("ContentValues", "Ad showed fullscreen content.")
                }

                override fun onAdClicked() {
                    AnalyticsSender().sendEvent(
                        name = "ad_impression",
                        event = "type",
                        eventType = "interstitial",
                        eventDevice = "click"
                    )
                    // Called when an ad is clicked.
                    Log.d("ContentValues", "Ad was clicked.")
                }
            }
            // Needs the hosting activity to present the ad on top of it; the callbacks above then
            // report its outcome.
            mInterstitialAd.show(requireActivity())
        }
    }

    /**
     * START destinations and the single-phase DATA_LEAK_EMAIL and SYSTEM_INFO open their own
     * module screens. END destinations all open the shared success screen, passing a display name
     * and the destination itself so that screen knows which module finished. Values without a
     * branch do nothing.
     */
    private fun navigateToModule(splashDestination: SplashDestination) {
        when (splashDestination) {
            SplashDestination.SEARCH_THREAT_START -> {
                navigate(
                    SplashModuleFragmentDirections.actionSplashToThreatSearch()
                )
            }

            SplashDestination.SEARCH_THREAT_END -> {
                val moduleName = getString(R.string.search_threats_title)
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSuccess(
                        moduleName,
                        SplashDestination.SEARCH_THREAT_END
                    )
                )
            }

            SplashDestination.DATA_LEAK_START -> {
                navigate(
                    SplashModuleFragmentDirections.actionSplashToDataLeak()
                )
            }

            SplashDestination.DATA_LEAK_END -> {
                // The name given to the success screen comes from a separate string, which can
                // differ from the title shown on this loader, here data_leaks_module_title instead
                // of search_data_leak_title.
                val moduleName = getString(R.string.data_leaks_module_title)
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSuccess(
                        moduleName,
                        SplashDestination.DATA_LEAK_END
                    )
                )
            }

            SplashDestination.DATA_LEAK_EMAIL -> {
                navigate(
                    SplashModuleFragmentDirections.actionSplashToDataLeakEmail()
                )
            }

            SplashDestination.BATTERY_OPTIMIZE_START -> {
                navigate(
                    SplashModuleFragmentDirections.actionSplashToBatteryOptimize()
                )
            }

            SplashDestination.BATTERY_OPTIMIZE_END -> {
                val moduleName = getString(R.string.battery_optimize_title)
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSuccess(
                        moduleName,
                        SplashDestination.BATTERY_OPTIMIZE_END
                    )
                )
            }

            SplashDestination.SPEED_WORK_START -> {
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSpeedWork()
                )
            }

            SplashDestination.SPEED_WORK_END -> {
                val moduleName = getString(R.string.speed_work)
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSuccess(
                        moduleName,
                        SplashDestination.SPEED_WORK_END
                    )
                )
            }

            SplashDestination.WIFI_CHECK_START -> {
                navigate(
                    SplashModuleFragmentDirections.actionSplashToCheckWifi()
                )
            }

            SplashDestination.WIFI_CHECK_END -> {
                val moduleName = getString(R.string.wifi_checking)
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSuccess(
                        moduleName,
                        SplashDestination.WIFI_CHECK_END
                    )
                )
            }

            SplashDestination.SPEAKER_CLEANING_START -> {
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSpeaker()
                )
            }

            SplashDestination.SPEAKER_CLEANING_END -> {
                val moduleName = getString(R.string.speaker_cleaning_title)
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSuccess(
                        moduleName,
                        SplashDestination.SPEAKER_CLEANING_END
                    )
                )
            }

            SplashDestination.BIG_FILE_START -> {
                navigate(
                    SplashModuleFragmentDirections.actionSplashToBigFile()
                )
            }

            SplashDestination.BIG_FILE_END -> {
                val moduleName = getString(R.string.big_file_title)
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSuccess(
                        moduleName,
                        SplashDestination.BIG_FILE_END
                    )
                )
            }

            SplashDestination.DUPLICATE_FILES_START -> {
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSimilarPhoto()
                )
            }

            SplashDestination.DUPLICATE_FILES_END -> {
                val moduleName = getString(R.string.similar_photo_title)
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSuccess(
                        moduleName,
                        SplashDestination.DUPLICATE_FILES_END
                    )
                )
            }

            SplashDestination.ADVERTISING_JUNK_START -> {
                navigate(
                    SplashModuleFragmentDirections.actionSplashToAdvertisingJunk()
                )
            }

            SplashDestination.ADVERTISING_JUNK_END -> {
                val moduleName = getString(R.string.advertising_junk_title)
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSuccess(
                        moduleName,
                        SplashDestination.ADVERTISING_JUNK_END
                    )
                )
            }

            SplashDestination.EMPTY_FOLDER_START -> {
                navigate(
                    SplashModuleFragmentDirections.actionSplashToEmptyFolder()
                )
            }

            SplashDestination.EMPTY_FOLDER_END -> {
                val moduleName = getString(R.string.empty_folders)
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSuccess(
                        moduleName,
                        SplashDestination.EMPTY_FOLDER_END
                    )
                )
            }

            SplashDestination.DEEP_CLEANING_END -> {
                val moduleName = getString(R.string.deep_cleaning_title)
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSuccess(
                        moduleName,
                        SplashDestination.DEEP_CLEANING_END
                    )
                )
            }

            SplashDestination.WHATSAPP_CLEANING_END -> {
                val moduleName = getString(R.string.whatsapp_cleaning_title)
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSuccess(
                        moduleName,
                        SplashDestination.WHATSAPP_CLEANING_END
                    )
                )
            }

            SplashDestination.TIKTOK_CLEANING_END -> {
                val moduleName = getString(R.string.tiktok_cleaning_title)
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSuccess(
                        moduleName,
                        SplashDestination.TIKTOK_CLEANING_END
                    )
                )
            }

            SplashDestination.SCREEN_CHECK_START -> {
                navigate(
                    SplashModuleFragmentDirections.actionSplashToScreenCheck()
                )
            }

            SplashDestination.SCREEN_CHECK_END -> {
                val moduleName = getString(R.string.screen_check)
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSuccess(
                        moduleName,
                        SplashDestination.SCREEN_CHECK_END
                    )
                )
            }

            SplashDestination.SYSTEM_INFO -> {
                navigate(
                    SplashModuleFragmentDirections.actionSplashToSystemInfo()
                )
            }

            else -> {}
        }
    }

    /**
     * Every navigation goes through here. repeatOnLifecycle runs the block each time the fragment
     * reaches RESUMED and cancels it when it drops below. A navigation requested while the ad is
     * covering the screen is therefore held until the fragment resumes, instead of running against
     * a paused fragment.
     */
    private fun navigate(navDirections: NavDirections) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                findNavController().navigateSafe(navDirections)
            }
        }
    }
}
