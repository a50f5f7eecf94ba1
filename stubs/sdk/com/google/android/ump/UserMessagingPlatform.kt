// Stand-in for com.google.android.ump.UserMessagingPlatform of the Google User Messaging Platform
// SDK (not served on Maven Central): no form is ever required, so none is shown.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    private val consentInformation = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    // With no form required, the listener is called at once with no error, on the main thread.
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        Handler(Looper.getMainLooper()).post {
            onConsentFormDismissedListener.onConsentFormDismissed(null)
        }
    }

    @JvmStatic
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        // Shows nothing, where the SDK displays its privacy options form.
        Handler(Looper.getMainLooper()).post {
            onConsentFormDismissedListener.onConsentFormDismissed(null)
        }
    }
}
