// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig of Firebase Remote Config
// (firebase-config is not served on Maven Central): settings are kept, nothing is ever fetched.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private var configSettings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    companion object {
        private val default by lazy { FirebaseRemoteConfig() }

        /**
         * Needs no initialized FirebaseApp, unlike the SDK's, which throws without one.
         */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = default
    }
}
