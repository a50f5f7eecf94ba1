/*
 * Builds the PendingIntents behind the foreground service's four notification buttons. One variant
 * sends the ACTION_NOTIFICATION_BUTTON_CLICK broadcast with the button id, and the other opens
 * MainActivity with it. Both use the button's view id as request code, so each button keeps its
 * own PendingIntent instead of overwriting the others.
 */
package com.example.safetyfirst.presentation.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.example.safetyfirst.MainActivity

object NotificationUtil {
    const val BUTTON_ID = "safety_first_button_id"
    const val EXTRA_BUTTON_CLICKED = "safety_first_extra_click_button"
    const val ACTION_NOTIFICATION_BUTTON_CLICK = "safety_first_service_click"

    fun onButtonNotificationClick(
        context: Context,
        id: Int,
    ): PendingIntent {
        val intent = Intent(ACTION_NOTIFICATION_BUTTON_CLICK)
        intent.putExtra(EXTRA_BUTTON_CLICKED, id)

        // UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same request
        // code; on S and later mutability must be stated explicitly.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        return PendingIntent.getBroadcast(
            context,
            id,
            intent,
            flag,
        )
    }

    fun onButtonNotificationClickOpenActivity(
        context: Context,
        id: Int,
    ): PendingIntent {
        // NEW_TASK is required because the PendingIntent fires outside an activity context.
        val intentMainActivity = Intent(
            context,
            MainActivity::class.java,
        ).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            )

            putExtra(
                BUTTON_ID,
                id,
            )
        }
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        return PendingIntent.getActivity(
            context,
            id,
            intentMainActivity,
            flag,
        )
    }
}
