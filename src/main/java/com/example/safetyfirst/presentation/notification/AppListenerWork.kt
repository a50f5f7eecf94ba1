/*
 * Posts one high-priority notification per WorkManager run, worded for either a removed app or a
 * newly installed one. doWork reads an optional id and app name from the input data and hands them
 * to sendNotification. sendNotification builds a MainActivity intent tagged with a
 * SplashDestination ordinal, wraps it in a PendingIntent, creates the notification channel and
 * posts. Whether an app name is present decides the text, icon and destination.
 */
package com.example.safetyfirst.presentation.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.example.safetyfirst.MainActivity
import com.example.safetyfirst.NOTIFICATION_TYPE
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.utils.vectorToBitmap

/**
 * Fallback notification id when the input data carries none. notify replaces a notification that
 * has the same id, and each worker in this package falls back to a different value, so their
 * default notifications stay separate.
 */
private const val NOTIFICATION_ID_VALUE = 5L
private const val NOTIFICATION_REQUEST_CODE = 5

/**
 * Input-data key for the app name. When the key is missing, getString yields null and the
 * removed-app branch runs.
 */
const val APP_NAME_KEY = "appName"

class AppListenerWork(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        Log.d("AppListenerWork", "doWork")
        // The id is stored as a Long in the input data and narrowed with toInt. Success is
        // returned regardless, so WorkManager never retries this work.
        sendNotification(inputData.getLong(NOTIFICATION_ID, NOTIFICATION_ID_VALUE).toInt(), inputData.getString(APP_NAME_KEY))

        return Result.success()
    }

    private fun sendNotification(notificationId: Int, appName: String?) {
        val appTitle = applicationContext.getString(R.string.app_name)
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(NOTIFICATION_ID, notificationId)
        val bitmap: Bitmap?
        val description: String
        // A null name means a removal, which opens the deep-cleaning flow with the brush icon; a
        // name means an install, which opens the threat search. NOTIFICATION_TYPE carries an enum
        // ordinal, so reordering SplashDestination changes where these taps lead.
        if (appName == null) {
            intent.putExtra(NOTIFICATION_TYPE, SplashDestination.DEEP_CLEANING_START.ordinal)
            bitmap = applicationContext.vectorToBitmap(R.drawable.ic_brush_empty_blue)
            description = applicationContext.getString(R.string.app_delete_notification_description)
        } else {
            val appInstallNotificationDescriptionBeforeName = applicationContext.getString(R.string.app_install_notification_description_before_name)
            val appInstallNotificationDescriptionAfterName = applicationContext.getString(R.string.app_install_notification_description_after_name)
            intent.putExtra(NOTIFICATION_TYPE, SplashDestination.SEARCH_THREAT_START.ordinal)
            bitmap = applicationContext.vectorToBitmap(R.drawable.ic_bug_blue)
            // Plain concatenation with no added spaces, so any spacing around the name must come
            // from the two string resources.
            description = appInstallNotificationDescriptionBeforeName + appName + appInstallNotificationDescriptionAfterName
        }
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From Android 12 (S), a mutability flag is mandatory. FLAG_UPDATE_CURRENT makes an
        // existing PendingIntent for request code 5 take the new extras, so a tap follows the
        // latest notification's destination.
        val pIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                applicationContext, NOTIFICATION_REQUEST_CODE, intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                applicationContext, NOTIFICATION_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // setChannelId below replaces the channel id passed here, so the notification is posted to
        // this class's own channel.
        val notificationBuilder =
            NotificationCompat.Builder(applicationContext, NewWifiConnectWork.NOTIFICATION_CHANNEL)
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .setLargeIcon(bitmap)
                .setSmallIcon(R.drawable.ic_logo)
                .setTicker(applicationContext.getText(R.string.app_name))
                .setWhen(0)
                .setStyle(NotificationCompat.BigTextStyle().bigText(description))
                .setContentText(description)
                .setContentTitle(appTitle)
        // Priority only matters before Android 8.0; from 8.0 on, the channel importance set below
        // governs.
        notificationBuilder.priority = Notification.PRIORITY_MAX
        notificationBuilder.setChannelId(NOTIFICATION_CHANNEL)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        // Creating a channel that already exists does not fail, but the system keeps its original
        // lights, vibration and sound. Changes to these settings only apply where the channel has
        // not been created yet.
        val notificationChannel = NotificationChannel(
            NOTIFICATION_CHANNEL, NOTIFICATION_NAME,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(true)
        // Milliseconds, starting with an off period: wait 100, vibrate 200, wait 300, and so on,
        // 2.8 seconds in all.
        notificationChannel.vibrationPattern = longArrayOf(
            100,
            200,
            300,
            400,
            500,
            400,
            300,
            200,
            400
        )
        notificationChannel.setSound(defaultSoundUri, audioAttributes)
        notificationManager.createNotificationChannel(notificationChannel)
        notificationManager.notify(
            notificationId,
            notificationBuilder.build()
        )
    }

    companion object {
        const val NOTIFICATION_CHANNEL = "app_listener_notification_channel"
        const val NOTIFICATION_NAME = "app_listener_notification_name"
        const val NOTIFICATION_ID = "app_listener_notification_id"
        const val NOTIFICATION_WORK = "app_listener_notification_work"
    }
}
