/*
 * Hosts a navigation graph above a banner ad and sets the banner's visibility from the current
 * destination. onCreate installs a destination listener that hides the banner on the five listed
 * destinations and shows it on any other. hideBanner and showBanner let other code override that
 * rule until the next destination change. On each resume the activity requests a fresh banner,
 * logs a "call" event, attaches a listener that logs impressions, clicks and load failures, and
 * hides the system navigation bar.
 */
package com.example.safetyfirst

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.ActivityFirstInputBinding
import com.example.safetyfirst.presentation.IBannerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class FirstInputActivity : AppCompatActivity(R.layout.activity_first_input), IBannerView {

    private val sharedPreferences by lazy {
        getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    }

    /**
     * CreateMethod.BIND binds to the view already inflated from the layout id passed to the
     * constructor, so the binding cannot be read before onCreate has set the content view.
     */
    private val binding: ActivityFirstInputBinding by viewBinding(createMethod = CreateMethod.BIND)
    /**
     * Lazy, so the lookup runs only after the layout holding the nav host has been inflated.
     */
    private val navController by lazy { findNavController(R.id.nav_host_fragment_activity_first_input) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Called only from onCreate, so one destination listener is registered for the activity's
     * lifetime.
     */
    private fun initView() = with(binding) {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.splash_fragment -> adView.isVisible = false
                R.id.first_check_fragment -> adView.isVisible = false
                R.id.success -> adView.isVisible = false
                R.id.permission_dialog -> adView.isVisible = false
                R.id.network_exception -> adView.isVisible = false
                else -> adView.isVisible = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this activity issues a new ad request and logs
        // another "call" event.
        initAdMob()
        hideSystemNavMenu()
    }

    private fun hideSystemNavMenu() {
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /** Loads the banner ad and reports its events */
    private fun initAdMob() = with(binding) {
        // Logged once per load attempt, before any callback. The listener below logs the outcome
        // under the same name and keys with a different last value.
        AnalyticsSender().sendEvent("ad_impression", "type", "banner", "call")

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        adView.adListener = object : AdListener() {

            override fun onAdImpression() {
                super.onAdImpression()
                AnalyticsSender().sendEvent("ad_impression", "type", "banner", "success")
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AnalyticsSender().sendEvent("ad_impression", "type", "banner", "click")
            }

            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
            }

            override fun onAdOpened() {
                super.onAdOpened()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                AnalyticsSender().sendEvent("ad_impression", "type", "banner", "fail")
            }
        }
    }

    /**
     * Only changes visibility. The next destination change applies the listener's rule again and
     * can show the banner.
     */
    override fun hideBanner() {
        binding.adView.isVisible = false
    }

    override fun showBanner() {
        binding.adView.isVisible = true
    }

}
