// Stand-in for com.google.android.gms.ads.LoadAdError of the Google Mobile Ads SDK (not served on
// Maven Central).
package com.google.android.gms.ads

/**
 * Carries no ResponseInfo, unlike the SDK's LoadAdError.
 */
class LoadAdError(code: Int, message: String) : AdError(code, message) {

    companion object {
        /** The code the real SDK reports when the server has no ad to serve. */
        private const val ERROR_CODE_NO_FILL = 3

        internal fun noFill() = LoadAdError(ERROR_CODE_NO_FILL, "No ad is available (stand-in SDK).")
    }
}
