/*
 * Shows the app's opening screen. On a first launch it shows a consent checkbox with privacy and
 * terms links, and that checkbox gates an activate button. On later launches it shows a loading
 * bar that counts up and then opens MainActivity. The "user_prefs" preferences are the shared
 * state. onViewCreated bumps the session count, clears the closed app list, may start the app
 * service and fetches location data when online. onResume then picks the view from the cached
 * first-entry flag. On the first-entry path the install referrer is read, and its start and rate
 * values are stored for later fragment instances. A main-looper Handler drives the progress ticks,
 * and onPause drops every pending one.
 */
package com.example.safetyfirst.presentation.splash

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.provider.Browser
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.example.safetyfirst.App
import com.example.safetyfirst.MainActivity
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.data.network.InstallReferrer
import com.example.safetyfirst.data.network.Network
import com.example.safetyfirst.data.network.UserLocation
import com.example.safetyfirst.databinding.FragmentSplashBinding
import com.example.safetyfirst.presentation.AppPrefs
import com.example.safetyfirst.utils.checkPermission
import com.example.safetyfirst.utils.navigateSafe
import java.util.Locale

/**
 * Preference key for the first-launch flag. A missing value reads as true, and only the activate
 * button writes false.
 */
const val IS_FIRST_ENTRY = "is_first_entry"
/**
 * Referrer segments are matched with contains, so any segment whose text includes this word counts
 * as the start segment.
 */
private const val START_PARAM = "start"
private const val NEED_RATE_WINDOW = "need_rate_window"

/**
 * The layout is bound lazily through the view-binding delegate, and every preference-backed
 * property below is lazy. None of them may be touched before the fragment is attached to an
 * activity.
 */
class SplashFragment : Fragment(R.layout.fragment_splash) {

    //region Properties
    private val binding: FragmentSplashBinding by viewBinding(CreateMethod.BIND)
    /**
     * Language code captured on first access. The activate button stores it under
     * "default_locale".
     */
    private val defaultLocale by lazy {
        Locale.getDefault().language
    }
    /**
     * Built on first use from requireContext, so it is first touched in onResume on the
     * first-entry path.
     */
    private val referrerClient by lazy {
        InstallReferrerClient.newBuilder(requireContext()).build()
    }
    /**
     * Read once per fragment instance. The write on activate does not change it until the fragment
     * is recreated.
     */
    private val isFirstEntry by lazy {
        sharedPreferences.getBoolean(IS_FIRST_ENTRY, true)
    }
    /**
     * Cached on first access, 0 when nothing has been stored. A value of 5 sends the activate
     * button straight to MainActivity, and any value above 0 enables the notification/service step
     * on re-entries.
     */
    private val startParam by lazy {
        sharedPreferences.getInt("first_input_start_param", 0)
    }
    /**
     * Every lazy preference read goes through this instance, so the values cached above reflect
     * whatever was stored when each was first read.
     */
    private val sharedPreferences by lazy {
        requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    }
    /**
     * Holds the count from before this launch's increment.
     */
    private var sessionCount: Int = 0
    /**
     * Runs the progress ticks on the UI thread. onPause clears all its callbacks at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    //endregion

    //region Override functions
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the read below, because it increments the stored count first. A first
        // launch reads 0, writes 1, and the event then sends "1".
        initUserPrefs()
        checkNotificationPermission()
        // The location request is only made when connectivity is reported, so offline launches
        // leave the stored location keys as they were.
        if (Network.checkConnectivity(requireActivity())) {
            initUserData()
        }
        val sessionCount = sharedPreferences.getInt("session_count", 0)
        AnalyticsSender().sendEvent("application_open", "session", sessionCount.toString())
    }

    override fun onResume() {
        super.onResume()
        // Each resume registers another no-op back callback tied to viewLifecycleOwner. The
        // callbacks are removed when the view is destroyed.
        onOverrideSystemBackPressed()
        // Because isFirstEntry is cached, pressing activate and coming back to this same instance
        // still shows the first-entry view.
        if (isFirstEntry) {
            initFirstEntryView()
        } else {
            initReEntryView()
        }
    }

    override fun onPause() {
        super.onPause()
        // Passing null removes every runnable on this handler, which halts the loading bar. The
        // next onResume starts a fresh count from 0.
        handler.removeCallbacksAndMessages(null)
    }
    //endregion

    private fun checkNotificationPermission() {
        // Applies only on re-entries with a stored start value above 0. From API 33
        // POST_NOTIFICATIONS is a runtime permission, so service start is handed to
        // checkPermission as its callback. Older versions start the service directly.
        if (!isFirstEntry && startParam > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkPermission(android.Manifest.permission.POST_NOTIFICATIONS) {
                    (requireActivity().application as App).initService()
                }
            } else (requireActivity().application as App).initService()
        }
    }

    //region User preferences
    private fun initUserPrefs() {
        // Reads the previous count into the field, then stores count plus one. apply updates the
        // in-memory preferences at once, so later reads in this launch see the new value.
        sessionCount = sharedPreferences.getInt("session_count", 0)
        sharedPreferences.edit().putInt("session_count", sessionCount + 1).apply()
        // Replaces the stored closed app list with an empty set on every launch.
        sharedPreferences.edit().putStringSet("closed_app_list", LinkedHashSet<String>()).apply()
    }
    //endregion

    //region Views functions
    private fun initFirstEntryView() {
        // Starts the asynchronous referrer lookup before the consent views are set up, so the
        // lookup runs while the user reads the screen.
        initInstallReferrerState()
        // Sets the button from the checkbox's current state before the click listener exists, so
        // an already checked box starts with an enabled button.
        changeActivateButtonState()
        with(binding) {
            privacyPolicyLayout.textViewTitle.text = setPrivacyPolicyAndTermsText()
            // LinkMovementMethod is what routes taps to the ClickableSpans. The transparent
            // highlight hides the tap flash.
            privacyPolicyLayout.textViewTitle.movementMethod = LinkMovementMethod.getInstance()
            privacyPolicyLayout.textViewTitle.highlightColor = Color.TRANSPARENT
            privacyPolicyLayout.checkbox.setOnClickListener { changeActivateButtonState() }

            activateButtonLayout.buttonConstraintLayout.visibility = View.VISIBLE
            activateButtonLayout.textViewButtonTitle.text =
                resources.getString(R.string.activate_protection)
            // Sends the click event, initialises ads, then stores the first-entry flag and locale
            // in one edit before leaving the screen.
            activateButtonLayout.button.setOnClickListener {
                AnalyticsSender().sendEvent("start_click", "", "")
                (requireActivity().application as App).initAdMob()
                // Later launches take the re-entry path, but this instance keeps its cached flag.
                sharedPreferences.edit().putBoolean(IS_FIRST_ENTRY, false)
                    .putString("default_locale", defaultLocale).apply()
                // Start value 5 skips the first-check screen, and finishing the activity removes
                // the splash from the back stack.
                if (startParam == 5) {
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    requireActivity().finish()
                } else findNavController().navigateSafe(
                    SplashFragmentDirections.actionSplashToFirstCheck()
                )
            }
        }
    }

    private fun initInstallReferrerState() {
        // startConnection returns at once. The listener fires later on its own, and the preference
        // writes inside it happen only on the OK path.
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Only OK is handled. Any other response writes nothing, so the stored start value
                // stays as before, which is 0 on a fresh install.
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        try {
                            if (referrerClient.isReady) {
                                val response: ReferrerDetails? = referrerClient.installReferrer
                                // Returns from the listener method, so null details leave every
                                // referrer-derived preference untouched.
                                if (response == null) return
                                val installReferrer = response.installReferrer
                                // These locals shadow the fragment's startParam, which is why the
                                // check below names this@SplashFragment explicitly.
                                var startParam = 0
                                var needRateParam = false
                                // Each "&"-separated segment is matched by substring, and the last
                                // matching segment wins. For "a=1&start=3&need_rate_window=true",
                                // startParam becomes 3 and needRateParam true. A "start" segment
                                // whose text after "=" is no integer is skipped, and toBoolean is
                                // true only for "true", ignoring case.
                                installReferrer.split("&").forEach {
                                    if (it.contains(START_PARAM)) startParam = it.substringAfter("=")
                                        .toIntOrNull() ?: startParam
                                    else if (it.contains(NEED_RATE_WINDOW))
                                        needRateParam =
                                            it.substringAfter("=").toBoolean()
                                }
                                // The parsed start value is stored even when it is 0, replacing
                                // any earlier value.
                                sharedPreferences.edit().putInt(
                                    "first_input_start_param",
                                    startParam
                                ).apply()
                                sharedPreferences.edit()
                                    .putBoolean("first_input_need_rate_param", needRateParam)
                                    .apply()
                                // Reports the value just parsed, not the cached property.
                                AnalyticsSender().sendEvent(
                                    "start_parameter",
                                    "value",
                                    startParam.toString()
                                )
                                // This reads the fragment's lazy startParam, cached from
                                // preferences on first access, not the local value parsed just
                                // above. The referrer result written here therefore only
                                // takes effect on a later fragment instance.
                                if (this@SplashFragment.startParam == 0) sharedPreferences.edit()
                                    .putBoolean("remote_config_battery", false)
                                    .putBoolean("remote_config_processes", false)
                                    .putBoolean("remote_config_tiktok", false)
                                    .putBoolean("remote_config_threats", false).apply()
                                else sharedPreferences.edit().putBoolean("remote_config_battery", true)
                                    .putBoolean("remote_config_processes", true)
                                    .putBoolean("remote_config_tiktok", true)
                                    .putBoolean("remote_config_threats", true).apply()
                                // Sends the whole raw referrer string, not the parsed parts, under
                                // the key "referrer".
                                val map = mapOf("referrer" to response.installReferrer)
                                InstallReferrer.createRequest(map)
                                // Closes the connection only after the details have been read on
                                // the ready path.
                                referrerClient.endConnection()
                            }
                        } catch (e: RemoteException) {
                            // Writes already applied before the exception are kept. The rest of
                            // the block is skipped.
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                // Reconnects with this same listener, so a later OK response runs the full parsing
                // again.
                referrerClient.startConnection(this)
            }
        })
        // Runs right after startConnection returns, without waiting for the referrer result. The
        // consent views are therefore usable before any referrer value is stored.
        changeActivateButtonState()
        with(binding) {
            privacyPolicyLayout.textViewTitle.text = setPrivacyPolicyAndTermsText()
            privacyPolicyLayout.textViewTitle.movementMethod = LinkMovementMethod.getInstance()
            privacyPolicyLayout.textViewTitle.highlightColor = Color.TRANSPARENT
            privacyPolicyLayout.checkbox.setOnClickListener { changeActivateButtonState() }

            activateButtonLayout.buttonConstraintLayout.visibility = View.VISIBLE
            activateButtonLayout.textViewButtonTitle.text =
                resources.getString(R.string.activate_protection)
            activateButtonLayout.button.setOnClickListener {
                AnalyticsSender().sendEvent("start_click", "", "")
                (requireActivity().application as App).initAdMob()
                sharedPreferences.edit().putBoolean(IS_FIRST_ENTRY, false)
                    .putString("default_locale", defaultLocale).apply()
                if (startParam == 5) {
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    requireActivity().finish()
                } else findNavController().navigateSafe(
                    SplashFragmentDirections.actionSplashToFirstCheck()
                )
            }
        }
    }

    /**
     * Hides the consent block and shows the progress frame before ticking starts, so the bar is
     * visible from the first frame.
     */
    private fun initReEntryView() {
        with(binding) {
            progressFrameLayout.visibility = View.VISIBLE
            privacyPolicyLayout.constraintLayout.visibility = View.GONE
        }
        startProgress()
        (requireActivity().application as App).initAdMob()
    }

    private fun initUserData() {
        // The callback reads the values from UserLocation's fields. Location is stored as city and
        // country joined with ", ".
        UserLocation.createRequest {
            sharedPreferences.edit().putString("user_ip_address", UserLocation.ip).apply()
            sharedPreferences.edit().putString(
                "user_location",
                "${UserLocation.city}, ${UserLocation.country}"
            ).apply()
            sharedPreferences.edit().putString("user_provider", UserLocation.provider).apply()
        }
    }
    //endregion

    private fun startProgress() {
        // The first tick comes after 200 ms and each later one after 70 ms. Each tick shows the
        // counter and then increments it. The tick showing 99 raises it to 100 and opens
        // MainActivity, at about 200 + 99 × 70 = 7130 ms.
        var progressValue = 0
        val runnable = object : Runnable {
            override fun run() {
                if (progressValue <= 100) {
                    // UI updates are skipped while the fragment is not added, but the counter
                    // still advances.
                    if (isAdded) {
                        with(binding) {
                            textViewProgressPercent.text =
                                "${resources.getString(R.string.loading)} $progressValue%"
                            progressBar.progress = progressValue
                        }
                    }
                    progressValue++
                    if (progressValue >= 100) {
                        // Clears the handler before navigating so no further tick is posted, and
                        // return stops the repost below.
                        handler.removeCallbacksAndMessages(null)
                        val intent = Intent(requireContext(), MainActivity::class.java)
                        startActivity(intent)
                        requireActivity().finish()
                        return
                    }
                    handler.postDelayed(this, 70)
                } else {
                    handler.removeCallbacks(this)
                }
            }
        }
        // Each call owns its own counter, so a resume after onPause restarts from 0 rather than
        // continuing.
        handler.postDelayed(runnable, 200)
    }

    /**
     * Uses the same 200 ms and 70 ms timing but starts at the given value. The counter advances,
     * and MainActivity opens, only while the fragment is added. Starting at 40 shows 40 through
     * 99, which is 60 ticks, before navigation.
     */
    private fun continueProgress(value: Int) {
        var progressValue = value
        val runnable = object : Runnable {
            override fun run() {
                if (progressValue <= 100) {
                    if (isAdded) {
                        with(binding) {
                            textViewProgressPercent.text =
                                "${resources.getString(R.string.loading)} $progressValue%"
                            progressBar.progress = progressValue
                            progressValue++
                            if (progressValue >= 100) {
                                val intent = Intent(requireContext(), MainActivity::class.java)
                                startActivity(intent)
                                requireActivity().finish()
                            }
                        }
                    }
                    handler.postDelayed(this, 70)
                } else {
                    handler.removeCallbacks(this)
                }
            }
        }
        handler.postDelayed(runnable, 200)
    }

    //region Back handlers
    private fun onOverrideSystemBackPressed() {
        // Swallows the system back press while the splash screen is shown
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
        }
    }
    //endregion

    //region Other functions
    private fun setPrivacyPolicyAndTermsText(): SpannableString {
        val iAgreePartOfText = getString(R.string.i_agree)
        val privacyPolicyPartOfText = getString(R.string.privacy_policy)
        val andPartOfText = getString(R.string.and)
        val termsPartOfText = getString(R.string.terms)

        // The parts are joined in a fixed order. The link spans below use their lengths as
        // offsets.
        val mergedText = iAgreePartOfText + privacyPolicyPartOfText + andPartOfText + termsPartOfText
        val mergedSpannableText = SpannableString(mergedText)

        // Draws the span underlined. A tap opens the privacy policy address from AppPrefs in a
        // viewer app.
        val privacyClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                val uri: Uri = Uri.parse(AppPrefs.APP_PRIVACY_POLICY.value)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // EXTRA_APPLICATION_ID asks the browser to reuse one window for links from this
                // package.
                intent.putExtra(
                    Browser.EXTRA_APPLICATION_ID,
                    requireContext().packageName
                )
                // With no app able to view the link, a warning is logged instead of a crash.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.w("URLSpan", "Actvity was not found for intent, $intent")
                }
            }
        }

        // Same as the privacy span but opens the terms address.
        val termsClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                val uri: Uri = Uri.parse(AppPrefs.APP_TERMS.value)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.putExtra(
                    Browser.EXTRA_APPLICATION_ID,
                    requireContext().packageName
                )
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.w("URLSpan", "Actvity was not found for intent, $intent")
                }
            }
        }

        // indexOf returns the first occurrence of each part in the joined text.
        val partOfMergedPPClickableTextStart =
            mergedSpannableText.indexOf(privacyPolicyPartOfText)
        val partOfMergedTermsClickableTextStart =
            mergedSpannableText.indexOf(termsPartOfText)

        mergedSpannableText.setSpan(
            privacyClickableSpan, partOfMergedPPClickableTextStart,
            iAgreePartOfText.length + privacyPolicyPartOfText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        // The terms span ends at the full text length. With the same example parts it covers 27 to
        // 32. INCLUSIVE_INCLUSIVE lets text inserted at either edge join the span.
        mergedSpannableText.setSpan(
            termsClickableSpan, partOfMergedTermsClickableTextStart,
            iAgreePartOfText.length + privacyPolicyPartOfText.length +
                    andPartOfText.length + termsPartOfText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        return mergedSpannableText
    }

    /**
     * The button is enabled only while the checkbox is checked. Each state also swaps the
     * background, icon and title color together, so the button's look always matches whether it
     * can be pressed.
     */
    private fun changeActivateButtonState() {
        with(binding) {
            if (privacyPolicyLayout.checkbox.isChecked) {
                activateButtonLayout.button.isEnabled = true
                activateButtonLayout.button.setBackgroundDrawable(
                    resources.getDrawable(R.drawable.background_blue_radius_14)
                )
                activateButtonLayout.imageViewIcon.setImageResource(R.drawable.ic_enable_check_mark_in_circle)
                activateButtonLayout.textViewButtonTitle.setTextColor(
                    resources.getColor(
                        R.color.white
                    )
                )
            } else {
                activateButtonLayout.button.isEnabled = false
                activateButtonLayout.button.setBackgroundDrawable(
                    resources.getDrawable(R.drawable.background_gray_radius_14)
                )
                activateButtonLayout.imageViewIcon.setImageResource(R.drawable.ic_disable_checkmark_in_circle)
                activateButtonLayout.textViewButtonTitle.setTextColor(
                    resources.getColor(
                        R.color.light_gray_84868a
                    )
                )
            }
        }
    }
    //endregion
}
