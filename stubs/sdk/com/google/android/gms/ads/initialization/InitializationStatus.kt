// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus of the Google Mobile
// Ads SDK (not served on Maven Central).
package com.google.android.gms.ads.initialization

/**
 * Lacks the SDK's getAdapterStatusMap().
 */
interface InitializationStatus
