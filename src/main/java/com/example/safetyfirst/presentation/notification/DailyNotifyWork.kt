/*
 * Shows a deep-cleaning reminder and keeps it recurring around 15:00. Each doWork run first
 * computes the delay to the next 15:00 and enqueues a fresh one-time DailyNotifyWork with that
 * delay. It then posts the notification through sendNotification, which has the same intent,
 * PendingIntent, builder and channel steps as the other workers in this package. The chain
 * continues only as long as each run reaches its enqueue call.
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
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.example.safetyfirst.MainActivity
import com.example.safetyfirst.NOTIFICATION_TYPE
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.utils.vectorToBitmap
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Fallback id, used as the notification id and, below, for every rescheduled run.
 */
private const val NOTIFICATION_ID_VALUE = 0L
private const val NOTIFICATION_REQUEST_CODE = 0

class DailyNotifyWork(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        Log.d("NotifyWork", "doWork")
        val currentDate = Calendar.getInstance()
        val dueDate = Calendar.getInstance()
        // Set Execution around 15:00
        dueDate[Calendar.HOUR_OF_DAY] = 15
        dueDate[Calendar.MINUTE] = 0
        dueDate[Calendar.SECOND] = 0 // Set Execution around 15:00
        dueDate[Calendar.MILLISECOND] = 0
        // Example: at 10:00 the target is 15:00 today and the delay is 5 h (18,000,000 ms). At
        // 16:00, 15:00 has passed, so 24 h are added and the delay is 23 h (82,800,000 ms).
        if (dueDate.before(currentDate)) {
            dueDate.add(Calendar.HOUR_OF_DAY, 24)
        }
        val timeDiff = dueDate.timeInMillis - currentDate.timeInMillis
        // The next request is built without input data, so that run reads the fallback id 0
        // whatever id this run received.
        val saveRequest =
            OneTimeWorkRequestBuilder<DailyNotifyWork>()
                .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
                .build()
        // Enqueuing happens before the notification is posted, so the chain is already extended
        // even if posting throws.
        WorkManager.getInstance(applicationContext).enqueue(saveRequest)
        sendNotification(inputData.getLong(NOTIFICATION_ID, NOTIFICATION_ID_VALUE).toInt())

        return Result.success()
    }

    private fun sendNotification(notificationId: Int) {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(NOTIFICATION_ID, notificationId)
        // The ordinal opens the deep-cleaning flow, so it depends on the order of
        // SplashDestination.
        intent.putExtra(NOTIFICATION_TYPE, SplashDestination.DEEP_CLEANING_START.ordinal)
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val icon = applicationContext.vectorToBitmap(R.drawable.ic_brush_empty_blue)
        val title = applicationContext.getString(R.string.app_name)
        val description = applicationContext.getString(R.string.deep_cleaning_notification_description)
        // On S and above, only FLAG_MUTABLE is passed, so a PendingIntent already held for request
        // code 0 keeps its earlier extras. Below S, FLAG_UPDATE_CURRENT overwrites them.
        val pIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(applicationContext, NOTIFICATION_REQUEST_CODE, intent,
                PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(applicationContext, NOTIFICATION_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // The constructor's channel id is replaced by setChannelId below, which sends the
        // notification to the daily channel.
        val notificationBuilder =
            NotificationCompat.Builder(applicationContext, NewWifiConnectWork.NOTIFICATION_CHANNEL)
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
        // An existing channel keeps its first lights, vibration and sound when this is called
        // again, so only a first creation applies them. From Android 8.0 its HIGH importance, not
        // the builder priority, sets how intrusive the notification is.
        val notificationChannel = NotificationChannel(
            NOTIFICATION_CHANNEL,
            NOTIFICATION_NAME, NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(true)
        // Off and on durations in milliseconds, beginning with a 100 ms pause, 2.8 seconds in
        // total.
        notificationChannel.vibrationPattern= longArrayOf(100, 200, 300, 400, 500,
            400, 300, 200, 400)
        notificationChannel.setSound(defaultSoundUri, audioAttributes)
        notificationManager.createNotificationChannel(notificationChannel)
        // Reusing the same id replaces the previous daily notification instead of stacking a new
        // one.
        notificationManager.notify(
            notificationId,
            notificationBuilder.build()
        )
    }

    companion object {
        const val NOTIFICATION_CHANNEL = "daily_notification_channel"
        const val NOTIFICATION_NAME = "daily_notification_name"
        const val NOTIFICATION_ID = "daily_notification_id"
        const val NOTIFICATION_WORK = "daily_notification_work"
    }
}
