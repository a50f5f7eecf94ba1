/*
 * Shows a data-leak reminder and chains itself to run again at the next 20:00. doWork computes the
 * delay to 20:00 and enqueues a new one-time WeeklyDataLeakWork before posting through
 * sendNotification. sendNotification builds a MainActivity intent that opens the email data-leak
 * screen, then configures the channel and posts, the same way the other workers in this package
 * do. Each run schedules only the next single run.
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
 * Fallback id for the notification; rescheduled runs always use it because they get no input data.
 */
private const val NOTIFICATION_ID_VALUE = 2L
private const val NOTIFICATION_REQUEST_CODE = 2

class WeeklyDataLeakWork(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        Log.d("NotifyWork", "doWork")
        val currentDate = Calendar.getInstance()
        val dueDate = Calendar.getInstance()
        // Set Execution around current day
        dueDate[Calendar.DAY_OF_WEEK] = currentDate[Calendar.DAY_OF_WEEK]
        dueDate[Calendar.HOUR_OF_DAY] = 20
        dueDate[Calendar.MINUTE] = 0
        dueDate[Calendar.SECOND] = 0 // Set Execution around current day
        dueDate[Calendar.MILLISECOND] = 0
        // Example: at 08:00 the delay is 12 h (43,200,000 ms). At 21:30, 20:00 has passed, so 24 h
        // are added and the delay is 22.5 h (81,000,000 ms), landing at 20:00 the next day.
        if (dueDate.before(currentDate)) {
            dueDate.add(Calendar.HOUR_OF_DAY, 24)
        }
        val timeDiff = dueDate.timeInMillis - currentDate.timeInMillis
        // Built with no input data, so the next run reads the fallback id 2.
        val saveRequest =
            OneTimeWorkRequestBuilder<WeeklyDataLeakWork>()
                .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
                .build()
        // Enqueued before posting, so the next run is already scheduled even if posting fails.
        WorkManager.getInstance(applicationContext).enqueue(saveRequest)
        sendNotification(inputData.getLong(NOTIFICATION_ID, NOTIFICATION_ID_VALUE).toInt())

        return Result.success()
    }

    private fun sendNotification(notificationId: Int) {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(NOTIFICATION_ID, notificationId)
        // Leads to the email data-leak screen, passed as an ordinal whose meaning depends on
        // SplashDestination's order.
        intent.putExtra(NOTIFICATION_TYPE, SplashDestination.DATA_LEAK_EMAIL.ordinal)
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val icon = applicationContext.vectorToBitmap(R.drawable.ic_data_leak_blue)
        val title = applicationContext.getString(R.string.app_name)
        val description = applicationContext.getString(R.string.data_leak_notification_description)
        // On S and above, an existing PendingIntent for request code 2 keeps its old extras,
        // because FLAG_UPDATE_CURRENT is passed only below S.
        val pIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(applicationContext, NOTIFICATION_REQUEST_CODE, intent,
                PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(applicationContext, NOTIFICATION_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // setChannelId below swaps the constructor's channel id for the data-leak channel.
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
        // Only the first creation of this channel fixes the lights, vibration and sound; later
        // calls keep those settings.
        val notificationChannel = NotificationChannel(
            NOTIFICATION_CHANNEL,
            NOTIFICATION_NAME, NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(true)
        notificationChannel.vibrationPattern= longArrayOf(100, 200, 300, 400, 500,
            400, 300, 200, 400)
        notificationChannel.setSound(defaultSoundUri, audioAttributes)
        notificationManager.createNotificationChannel(notificationChannel)
        notificationManager.notify(
            notificationId,
            notificationBuilder.build()
        )
    }

    companion object {
        const val NOTIFICATION_CHANNEL = "data_leak_notification_channel"
        const val NOTIFICATION_NAME = "data_leak_notification_name"
        /**
         * Only NOTIFICATION_ID is read in this class, as the input-data key and as the intent
         * extra key; it is a plain string, unrelated to the channel name.
         */
        const val NOTIFICATION_ID = "speaker_notification_id"
        const val NOTIFICATION_WORK1 = "speaker_notification_work"
    }
}
