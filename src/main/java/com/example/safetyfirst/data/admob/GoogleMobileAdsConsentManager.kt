package com.example.safetyfirst.data.admob

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Gathers and exposes the user's ad consent through the User Messaging Platform.
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    /**
     * canRequestAds and isPrivacyOptionsRequired read this object on every access, so they always
     * reflect the latest consent update.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /**
     * A fun interface, so callers can pass a lambda. The error is null when gathering finishes
     * without a form or request error.
     */
    fun interface OnConsentGatheringCompleteListener {
        /** Called when consent gathering is complete. */
        fun consentGatheringComplete(error: FormError?)
    }

    /** Helper variable to determine if the app can request ads. */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /** Helper variable to determine if the privacy options form is required. */
    val isPrivacyOptionsRequired: Boolean
        get() = (consentInformation.privacyOptionsRequirementStatus
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)

    /**
     * Helper method to call the UMP SDK methods to request consent information and load/show a
     * consent form if necessary.
     */
    fun gatherConsent(
        activity: Activity, onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        // Debug settings with a test device hashed ID.
        val debugSettings =
            ConsentDebugSettings.Builder(activity)
                .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                .build()
        val params =
            ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()

        // Consent info must be refreshed before a form can be loaded. Each path calls the listener
        // once, passing the error from whichever step failed.
        consentInformation.requestConsentInfoUpdate(
            activity, params, ConsentInformation.OnConsentInfoUpdateSuccessListener {
                // The form is shown only when consent is required and not yet obtained. Otherwise
                // the callback runs immediately.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError ->
                    onConsentGatheringCompleteListener.consentGatheringComplete(loadAndShowError)
                }
            }, ConsentInformation.OnConsentInfoUpdateFailureListener { requestConsentError ->
                onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
            })
    }

    /**
     * Helper method to call the UMP SDK method to show the privacy options form.
     */
    fun showPrivacyOptionsForm(
        activity: Activity, onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        /**
         * Returns the shared instance, creating it on first use.
         */
        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            // Double-checked locking. Volatile publishes the instance to other threads, and the
            // second null check inside synchronized stops two threads from both creating one. Only
            // the first caller's context is used.
            return instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context).also {
                    instance = it
                }
            }
        }
    }
}
