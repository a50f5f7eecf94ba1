// Stand-in for com.google.android.gms.ads.AdError of the Google Mobile Ads SDK (not served on
// Maven Central).
package com.google.android.gms.ads

/**
 * The real AdError also carries a domain.
 */
open class AdError(val code: Int, val message: String) {

    override fun toString(): String = "${javaClass.simpleName}(code=$code, message=$message)"
}
