// Stand-in for com.google.android.ump.ConsentInformation of the Google User Messaging Platform SDK
// (not served on Maven Central): consent is never required and ads may always be requested.
package com.google.android.ump

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Lacks the SDK's getConsentStatus and reset.
 */
class ConsentInformation internal constructor() {

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }

    enum class PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    /**
     * Fixed at NOT_REQUIRED in this stub, where the SDK sets it from the last consent update.
     */
    val privacyOptionsRequirementStatus: PrivacyOptionsRequirementStatus
        get() = PrivacyOptionsRequirementStatus.NOT_REQUIRED

    fun canRequestAds(): Boolean = true

    // The update always succeeds, reported on the main thread like the real SDK.
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentInfoUpdateSuccessListener: OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailureListener: OnConsentInfoUpdateFailureListener
    ) {
        Handler(Looper.getMainLooper()).post {
            onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess()
        }
    }
}
