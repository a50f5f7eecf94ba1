/*
 * Holds the notification channel id and title strings for the foreground service.
 */
package com.example.safetyfirst.presentation.service

class Constants {
    companion object {
        const val channelID = "safety_first_smart_cleaner"

        const val foregroundServiceNotificationTitle = "SafetyFirst: Smart Cleaner"
    }
}
