// Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener of the
// Google Mobile Ads SDK (not served on Maven Central).
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
