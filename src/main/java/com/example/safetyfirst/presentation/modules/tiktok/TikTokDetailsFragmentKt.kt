@file:JvmName("TikTokDetailsFragmentKt")

package com.example.safetyfirst.presentation.modules.tiktok

/**
 * Written after a cleaning and read as the start time of the traffic count.
 */
const val LAST_TIME_CLEAN_TIKTOK = "last_time_clean_tiktok"
