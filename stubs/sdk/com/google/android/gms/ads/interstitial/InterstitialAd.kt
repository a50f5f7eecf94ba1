// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of the Google Mobile Ads SDK
// (not served on Maven Central): loading never yields an ad.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Runs the callback the way a real ad does when shown and closed by the user: shown, impression,
     * dismissed, on the main thread.
     */
    fun show(activity: Activity) {
        // Nothing is drawn and the activity is ignored, where the SDK shows a full-screen ad over
        // it.
        Handler(Looper.getMainLooper()).post {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            fullScreenContentCallback?.onAdImpression()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            adRequest: AdRequest,
            loadCallback: InterstitialAdLoadCallback
        ) {
            // Every argument but the callback is ignored.
            Handler(Looper.getMainLooper()).post {
                loadCallback.onAdFailedToLoad(LoadAdError.noFill())
            }
        }
    }
}
