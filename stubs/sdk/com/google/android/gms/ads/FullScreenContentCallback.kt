// Stand-in for com.google.android.gms.ads.FullScreenContentCallback of the Google Mobile Ads SDK
// (not served on Maven Central).
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}

    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdImpression() {}

    open fun onAdShowedFullScreenContent() {}
}
