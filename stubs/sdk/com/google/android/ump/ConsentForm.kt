// Stand-in for com.google.android.ump.ConsentForm of the Google User Messaging Platform SDK (not
// served on Maven Central).
package com.google.android.ump

/**
 * Lacks the SDK's show method.
 */
interface ConsentForm {

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
