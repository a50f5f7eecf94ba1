// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback of the Google
// Mobile Ads SDK (not served on Maven Central).
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

/**
 * Unlike the SDK's, it extends no AdLoadCallback.
 */
abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
