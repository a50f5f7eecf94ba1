// Stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK (not served on
// Maven Central).
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClicked() {}

    open fun onAdClosed() {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}

    open fun onAdImpression() {}

    open fun onAdLoaded() {}

    open fun onAdOpened() {}
}
