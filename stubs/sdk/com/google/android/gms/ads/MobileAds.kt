// Stand-in for com.google.android.gms.ads.MobileAds of the Google Mobile Ads SDK (not served on
// Maven Central): initialization has nothing to do and completes at once.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener?) {
        Handler(Looper.getMainLooper()).post {
            // Reports no adapter states, unlike the SDK's status.
            listener?.onInitializationComplete(object : InitializationStatus {})
        }
    }
}
