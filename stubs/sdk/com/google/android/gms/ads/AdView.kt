// Stand-in for com.google.android.gms.ads.AdView of the Google Mobile Ads SDK (not served on Maven
// Central): an empty banner container that never gets an ad.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var adListener: AdListener? = null

    /**
     * Reports the failed load on the main thread, like the real SDK. The listener is read when the
     * result is delivered, so one set right after this call still receives it.
     */
    fun loadAd(adRequest: AdRequest) {
        // Unlike the real AdView, loadAd needs no ad size or unit id first.
        Handler(Looper.getMainLooper()).post {
            adListener?.onAdFailedToLoad(LoadAdError.noFill())
        }
    }
}
