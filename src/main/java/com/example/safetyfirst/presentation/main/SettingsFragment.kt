/*
 * Renders a settings screen: four rows for language, privacy policy, terms, support and rating, a
 * block of stored IP, location and provider values, and a banner ad. onViewCreated loads the
 * "user_prefs" preferences before wiring the rows and the user data, because initUserData reads
 * that field. The ad is requested again on each onResume. Each request, click, load failure and
 * impression is reported through AnalyticsSender as an AD_IMPRESSION event that differs only in
 * its last argument.
 */
package com.example.safetyfirst.presentation.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentSettingsBinding
import com.example.safetyfirst.presentation.AppPrefs
import com.example.safetyfirst.utils.getDeviceName
import com.example.safetyfirst.utils.getOperatorName
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * BIND attaches to the view that the Fragment constructor already inflated from
     * fragment_settings, rather than inflating a new one.
     */
    private val binding: FragmentSettingsBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before initUserData, which reads these preferences immediately.
        sharedPreferences = requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

        initView()
        initUserData()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so each return sends a new "call" event
        // and a new ad request.
        initAdMob()
    }

    private fun initView() = with(binding) {
        onOverrideSystemBackPressed()

        textViewDeviceName.text = getDeviceName()

        settingsLayout.settingsLanguage.setIcon(resources.getDrawable(R.drawable.ic_earth))
        settingsLayout.settingsLanguage.setTitle(resources.getString(R.string.language))
        settingsLayout.settingsLanguage.setOnClickListener {
            // The action comes from HomeFragmentDirections, so the navigation only succeeds when
            // the current destination defines that action.
            findNavController().navigate(HomeFragmentDirections.actionHomeToLanguage())
        }

        settingsLayout.settingsPrivacyPolicy.setIcon(resources.getDrawable(R.drawable.ic_privacy_policy))
        settingsLayout.settingsPrivacyPolicy.setTitle(resources.getString(R.string.privacy_policy_settings))
        settingsLayout.settingsPrivacyPolicy.setOnClickListener {
            val uri: Uri = Uri.parse(AppPrefs.APP_PRIVACY_POLICY.value)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Browser.EXTRA_APPLICATION_ID tags the request with this app's package, so a browser
            // can reuse one window for links from this app.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, requireContext().packageName)
            // When no installed app can open the URL, only a warning is logged and the tap has no
            // visible effect.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.w("URLSpan", "Actvity was not found for intent, $intent")
            }
        }

        settingsLayout.settingsTerms.setIcon(resources.getDrawable(R.drawable.ic_checkmark_circle))
        settingsLayout.settingsTerms.setTitle(resources.getString(R.string.terms_settings))
        settingsLayout.settingsTerms.setOnClickListener {
            // Same flow as the privacy policy row, but uses the terms URL.
            val uri: Uri = Uri.parse(AppPrefs.APP_TERMS.value)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, requireContext().packageName)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.w("URLSpan", "Actvity was not found for intent, $intent")
            }
        }

        settingsLayout.settingsSupport.setIcon(resources.getDrawable(R.drawable.ic_chat))
        settingsLayout.settingsSupport.setTitle(resources.getString(R.string.support_settings))
        settingsLayout.settingsSupport.setOnClickListener {
            // ACTION_SEND with text/plain matches any app that accepts plain text. The chooser
            // lets the user pick one, with the recipient prefilled through EXTRA_EMAIL.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            startActivity(Intent.createChooser(intent, "EMAIL"))

        }

        settingsLayout.settingsRate.setIcon(resources.getDrawable(R.drawable.ic_rate))
        settingsLayout.settingsRate.setTitle(resources.getString(R.string.rate_settings))
        settingsLayout.settingsRate.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + requireActivity().packageName)
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().packageName)
                    )
                )
            }
        }
    }

    private fun initUserData() = with(binding) {
        val ipAddress = sharedPreferences.getString("user_ip_address", null)
        val location = sharedPreferences.getString("user_location", null)
        val provider = sharedPreferences.getString("user_provider", null)

        // All three values must be present. If, for example, the IP and location were saved but
        // the provider was never written, the whole user data block is hidden.
        if (ipAddress != null && location != null && provider != null) {

            userDataLayout.userDataViewIp.setIcon(resources.getDrawable(R.drawable.ic_earth))
            userDataLayout.userDataViewIp.setTitle(resources.getString(R.string.user_ip_adress))
            userDataLayout.userDataViewIp.setUserData(ipAddress)

            userDataLayout.userDataViewLocation.setIcon(resources.getDrawable(R.drawable.ic_location))
            userDataLayout.userDataViewLocation.setTitle(resources.getString(R.string.location))
            userDataLayout.userDataViewLocation.setUserData(location)

            userDataLayout.userDataViewProvider.setIcon(resources.getDrawable(R.drawable.ic_wifi))
            userDataLayout.userDataViewProvider.setTitle(resources.getString(R.string.internet_provider))
            // A stored empty provider string is replaced by the device's operator name; a
            // non-empty value is shown unchanged.
            userDataLayout.userDataViewProvider.setUserData(provider.ifEmpty { requireContext().getOperatorName() })
        } else {
            userDataLayout.root.isVisible = false
        }
    }

    private fun initAdMob() = with(binding) {
        // Sent before the load is requested, so it counts attempts, including ones that later
        // fail.
        AnalyticsSender().sendEvent(FirebaseAnalytics.Event.AD_IMPRESSION, "type", "banner", "call")

        val adRequest: AdRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // Listener callbacks map to the event's last argument: click to "click", load failure to
        // "fail", impression to "success". onAdClosed, onAdLoaded and onAdOpened send nothing.
        adView.adListener = object: AdListener() {
            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                AnalyticsSender().sendEvent(FirebaseAnalytics.Event.AD_IMPRESSION, "type", "banner", "click")
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
                AnalyticsSender().sendEvent(FirebaseAnalytics.Event.AD_IMPRESSION, "type", "banner", "fail")
            }

            override fun onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                AnalyticsSender().sendEvent(FirebaseAnalytics.Event.AD_IMPRESSION, "type", "banner", "success")
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        }
    }

    private fun onOverrideSystemBackPressed() {
        // Passing false registers the callback disabled, so back presses still fall through to
        // other handlers or the activity. Binding it to viewLifecycleOwner removes it when this
        // fragment's view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            // Registered disabled; does nothing when invoked.
        }
    }
}
