/*
 * Posts a speaker-cleaning reminder from a WorkManager worker and keeps it recurring by chaining
 * one-time requests. Each doWork run computes the delay to the next noon, enqueues a fresh request
 * of this same worker with that delay, and then builds and posts the notification. A tap opens
 * MainActivity with the notification id and the speaker-cleaning destination ordinal as extras.
 * The channel is created again before every post.
 */
package com.example.safetyfirst.presentation.notification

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

private const val NOTIFICATION_REQUEST_CODE = 1
private const val NOTIFICATION_ID_VALUE = 1L

class WeeklySpeakerNotifyWork(
    context: Context,
    params: WorkerParameters
) : Worker(
    context,
    params,
) {

    /**
     * Rescheduling happens before the notification is posted, so an exception while posting does
     * not stop the next run from being queued.
     */
    override fun doWork(): Result {
        Log.d("NotifyWork", "doWork")
        val calendar = Calendar.getInstance()

        // Next run at 12:00; if that time has already passed today, move to tomorrow
        val newCalendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK))
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // At 14:30 noon lies before now, so 24 hours are added and the delay is 21.5 hours; at
            // 09:00 the delay is 3 hours.
            if (before(calendar)) {
                add(Calendar.HOUR_OF_DAY, 24)
            }
        }
        // MILLISECOND is reset too, so a run just after noon schedules the next for tomorrow. The
        // delay is therefore between 0 and 24 hours.
        val initialDelay = newCalendar.timeInMillis - calendar.timeInMillis

        // The new request carries no input data and no unique name, so later runs use the default
        // id below, and any other enqueue of this worker starts a separate chain.
        val request = OneTimeWorkRequestBuilder<WeeklySpeakerNotifyWork>()
            .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
            .build()

        val manager = WorkManager.getInstance(applicationContext)
        manager.enqueue(request)

        // The id comes from input data when the caller supplies it and is 1 otherwise; it serves
        // both as the notify id and as an intent extra.
        val notificationId = inputData.getLong(
            NOTIFICATION_ID,
            NOTIFICATION_ID_VALUE,
        ).toInt()

        sendNotification(notificationId)

        return Result.success()
    }

    private fun sendNotification(notificationId: Int) {
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(NOTIFICATION_ID, notificationId)
            putExtra(NOTIFICATION_TYPE, SplashDestination.SPEAKER_CLEANING_START.ordinal)
        }

        val nm = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager
        val bitmap = applicationContext.vectorToBitmap(
            R.drawable.ic_speacker_cleaning_blue
        )
        val title = applicationContext.getString(R.string.app_name)
        val message =
            applicationContext.getString(R.string.speaker_cleaning_notification_description)

        // Below Android S, UPDATE_CURRENT replaces the extras of an earlier PendingIntent with the
        // same request code; on S and later the intent is marked mutable instead.
        val pendingFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

        // The request code is fixed at 1, so every notification from this worker shares one
        // PendingIntent slot.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            NOTIFICATION_REQUEST_CODE,
            intent,
            pendingFlag
        )

        val notificationBuilder =
            NotificationCompat.Builder(applicationContext, NewWifiConnectWork.NOTIFICATION_CHANNEL)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setLargeIcon(bitmap)
                .setSmallIcon(R.drawable.ic_logo)
                .setTicker(applicationContext.getText(R.string.app_name))
                .setWhen(0)
                .setStyle(
                    NotificationCompat.BigTextStyle().bigText(message)
                )
                .setContentText(message)
                .setContentTitle(title)

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        // This replaces the channel id passed to the builder above, so the notification goes to
        // this worker's own channel, which is created below.
        notificationBuilder.setChannelId(NOTIFICATION_CHANNEL)

        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        val importance = NotificationManager.IMPORTANCE_HIGH

        // Sound, lights and vibration apply only when the channel is first created; later calls
        // with the same id leave the existing settings unchanged.
        val notificationChannel =
            NotificationChannel(NOTIFICATION_CHANNEL, NOTIFICATION_NAME, importance).apply {
                enableLights(true)
                lightColor = Color.RED
                enableVibration(true)
                vibrationPattern =
                    longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                setSound(uri, audioAttributes)
            }
        nm.createNotificationChannel(notificationChannel)

        nm.notify(notificationId, notificationBuilder.build())
    }

    companion object {
        const val NOTIFICATION_ID = "speaker_notification_id"
        const val NOTIFICATION_WORK = "speaker_notification_work"
        const val NOTIFICATION_CHANNEL = "speaker_notification_channel"
        const val NOTIFICATION_NAME = "speaker_notification_name"
    }
}
