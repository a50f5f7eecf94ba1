// Stand-in for com.google.android.ump.ConsentDebugSettings of the Google User Messaging Platform SDK
// (not served on Maven Central): debug settings change nothing here.
package com.google.android.ump

import android.content.Context

class ConsentDebugSettings private constructor() {

    /**
     * Has no setDebugGeography, which the SDK's builder offers.
     */
    class Builder(context: Context) {
        fun addTestDeviceHashedId(hashedId: String): Builder = this

        fun build(): ConsentDebugSettings = ConsentDebugSettings()
    }
}
