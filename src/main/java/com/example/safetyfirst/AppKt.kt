package com.example.safetyfirst

/**
 * Milliseconds between foreground checks, so 15 seconds.
 */
const val FULLSCREEN_AD_TIMEOUT: Long = 15000

/**
 * Ad unit for app open ads. Interstitials use their own unit.
 */
const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
