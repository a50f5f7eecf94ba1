/*
 * Posts a single notification that leads to the Wi-Fi check, one per WorkManager run. doWork only
 * resolves the notification id from the input data and calls sendNotification. sendNotification
 * builds the MainActivity intent and its PendingIntent, configures the builder and channel, and
 * posts. Its channel constant is also passed to the builders of the other workers in this package
 * before they override it.
 */
package com.example.safetyfirst.presentation.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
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
 * Fallback id, distinct from the other workers' values so these notifications do not replace
 * theirs.
 */
private const val NOTIFICATION_ID_VALUE = 4L
private const val NOTIFICATION_REQUEST_CODE = 4

class NewWifiConnectWork(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        Log.d("NotifyWorkWifi", "doWork")
        // Always reports success, so WorkManager never retries this work.
        sendNotification(inputData.getLong(NOTIFICATION_ID, NOTIFICATION_ID_VALUE).toInt())

        return Result.success()
    }

    private fun sendNotification(notificationId: Int) {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(NOTIFICATION_ID, notificationId)
        // Opens the Wi-Fi check; the receiver gets only the enum ordinal, so reordering
        // SplashDestination changes the target.
        intent.putExtra(NOTIFICATION_TYPE, SplashDestination.WIFI_CHECK_START.ordinal)
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val icon = applicationContext.vectorToBitmap(R.drawable.ic_wifi_blue)
        val title = applicationContext.getString(R.string.app_name)
        val description = applicationContext.getString(R.string.new_wifi_connect_notification_description)
        // On S and above, without FLAG_UPDATE_CURRENT, an existing PendingIntent for request code
        // 4 keeps the extras it was created with. Below S, the new extras replace them.
        val pIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(applicationContext, NOTIFICATION_REQUEST_CODE, intent,
                PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(applicationContext, NOTIFICATION_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // Unlike the other workers, this builder is given this class's own channel from the start;
        // setChannelId below sets the same value again.
        val notificationBuilder =
            NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL)
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .setLargeIcon(icon)
                .setSmallIcon(R.drawable.ic_logo)
                .setTicker(applicationContext.getText(R.string.app_name))
                .setWhen(0)
                .setStyle(NotificationCompat.BigTextStyle().bigText(description))
                .setContentText(description)
                .setContentTitle(title)
        notificationBuilder.priority = Notification.PRIORITY_MAX
        notificationBuilder.setChannelId(NOTIFICATION_CHANNEL)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        // Repeated creation is accepted, but only the first creation fixes the lights, vibration
        // and sound. From Android 8.0 the HIGH importance decides the alert level.
        val notificationChannel = NotificationChannel(
            NOTIFICATION_CHANNEL, NOTIFICATION_NAME,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(true)
        // Alternating pause and vibrate lengths in milliseconds, starting with a 100 ms pause, 2.8
        // seconds in total.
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
        // The same id replaces any earlier Wi-Fi notification rather than adding another.
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    companion object {
        const val NOTIFICATION_CHANNEL = "new_wifi_connect_notification_channel"
        const val NOTIFICATION_NAME = "new_wifi_connect_notification_name"
        const val NOTIFICATION_ID = "new_wifi_connect_notification_id"
        const val NOTIFICATION_WORK = "new_wifi_connect_notification_work"
    }
}
