// Stand-in for com.google.android.ump.ConsentRequestParameters of the Google User Messaging
// Platform SDK (not served on Maven Central).
package com.google.android.ump

class ConsentRequestParameters private constructor() {

    /**
     * Lacks the SDK's setTagForUnderAgeOfConsent.
     */
    class Builder {
        fun setConsentDebugSettings(consentDebugSettings: ConsentDebugSettings): Builder = this

        fun build(): ConsentRequestParameters = ConsentRequestParameters()
    }
}
