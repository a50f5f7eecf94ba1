package com.example.safetyfirst

/**
 * Top-level constants, used by name without any class prefix.
 */
const val NOTIFICATION_TYPE = "NOTIFICATION_TYPE"
const val STARTED_WIFI_RECEIVER = "started_wifi_receiver"
