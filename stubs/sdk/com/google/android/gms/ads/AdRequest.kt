// Stand-in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK (not served on
// Maven Central): a request carries nothing, since no ad is ever served.
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
