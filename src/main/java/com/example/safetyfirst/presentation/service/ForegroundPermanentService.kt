/*
 * Runs a foreground service whose ongoing notification shows four module buttons in compact and
 * expanded custom layouts. onStartCommand creates the channel and promotes the service with that
 * notification. On Android S and later each button opens MainActivity directly with a button id
 * extra. Below S each button sends a broadcast that the service's own receiver catches, and
 * navigateToModule then either emits a Message on mutableFlow when MainActivity is already on top
 * or starts MainActivity with the id. Bound clients reach the service, and through it the flow,
 * via Binder.getService.
 */
package com.example.safetyfirst.presentation.service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.example.safetyfirst.MainActivity
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.service.Constants.Companion.channelID
import com.example.safetyfirst.presentation.service.NotificationUtil.ACTION_NOTIFICATION_BUTTON_CLICK
import com.example.safetyfirst.presentation.service.NotificationUtil.BUTTON_ID
import com.example.safetyfirst.presentation.service.NotificationUtil.EXTRA_BUTTON_CLICKED
import com.example.safetyfirst.presentation.service.NotificationUtil.onButtonNotificationClick
import com.example.safetyfirst.presentation.service.NotificationUtil.onButtonNotificationClickOpenActivity

import kotlinx.coroutines.flow.MutableSharedFlow

private const val NOTIFICATION_ID_VALUE = 6

class ForegroundPermanentService : Service() {
    private var binder: Binder? = null
    /**
     * With no replay, an emitted Message reaches only collectors active at that moment. With no
     * collector it is dropped, and tryEmit fails once six unconsumed messages are buffered for a
     * slow collector.
     */
    val mutableFlow = MutableSharedFlow<Message>(extraBufferCapacity = 6)

    private val notificationManager: NotificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra falls back to 6; only the four module ids go on.
            val clickedButtonId = intent.getIntExtra(
                EXTRA_BUTTON_CLICKED,
                NOTIFICATION_ID_VALUE,
            )
            if (
                clickedButtonId == R.id.module_1 ||
                clickedButtonId == R.id.module_2 ||
                clickedButtonId == R.id.module_3 ||
                clickedButtonId == R.id.module_4
            ) {
                // On S and later the buttons launch MainActivity themselves, so the receiver does
                // nothing there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    navigateToModule(context, clickedButtonId)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Created in onCreate, which runs before onBind, so bound clients get a non-null binder.
        binder = Binder()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        createNotificationChannel()
        startForeground(
            NOTIFICATION_ID_VALUE,
            createNotification(),
        )
        // If the system kills the service, it is not restarted until another start request
        // arrives.
        return START_NOT_STICKY
    }

    private fun createNotificationChannel() {
        notificationManager.createNotificationChannel(
            NotificationChannel(
                channelID,
                applicationContext.packageName,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "safety_first_description_text"
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering throws when the receiver was never registered, as when the service is
        // destroyed before any start command; that error is ignored.
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }

    override fun onBind(intent: Intent?): IBinder? = binder

    inner class Binder : android.os.Binder() {
        fun getService(): ForegroundPermanentService = this@ForegroundPermanentService
    }

    private fun createNotification(): Notification {
        val remoteViews = RemoteViews(
            packageName,
            R.layout.notification_service,
        )
        val remoteViewsBig = RemoteViews(
            packageName,
            R.layout.notification_service_big,
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setOnClickPendingIntentOpenActivity(remoteViews)
            setOnClickPendingIntentOpenActivity(remoteViewsBig)
        } else {
            setOnClickPendingIntent(remoteViews)
            setOnClickPendingIntent(remoteViewsBig)
        }
        val intentFilter = IntentFilter().apply {
            addAction(ACTION_NOTIFICATION_BUTTON_CLICK)
        }
        // Each start command rebuilds the notification, so any earlier registration is dropped
        // first to keep the receiver registered only once.
        runCatching {
            unregisterReceiver(receiver)
        }
        registerReceiver(receiver, intentFilter)
        // DecoratedCustomViewStyle keeps the system header and icon around the custom layouts.
        return NotificationCompat.Builder(this, channelID)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.ic_brush_empty)
            .setColor(getColor(R.color.service_background_color))
            .setColorized(false)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(remoteViews)
            .setCustomBigContentView(remoteViewsBig)
            .build()
    }

    /**
     * Pre-S path: each button fires a broadcast carrying its view id, which the service's receiver
     * handles.
     */
    private fun setOnClickPendingIntent(remoteViews: RemoteViews) {
        remoteViews.setOnClickPendingIntent(
            R.id.module_1,
            onButtonNotificationClick(this, R.id.module_1),
        )

        remoteViews.setOnClickPendingIntent(
            R.id.module_2,
            onButtonNotificationClick(this, R.id.module_2),
        )

        remoteViews.setOnClickPendingIntent(
            R.id.module_3,
            onButtonNotificationClick(this, R.id.module_3),
        )

        remoteViews.setOnClickPendingIntent(
            R.id.module_4,
            onButtonNotificationClick(this, R.id.module_4),
        )
    }

    private fun setOnClickPendingIntentOpenActivity(remoteViews: RemoteViews) {
        remoteViews.setOnClickPendingIntent(
            R.id.module_1,
            onButtonNotificationClickOpenActivity(this, R.id.module_1),
        )

        remoteViews.setOnClickPendingIntent(
            R.id.module_2,
            onButtonNotificationClickOpenActivity(this, R.id.module_2),
        )

        remoteViews.setOnClickPendingIntent(
            R.id.module_3,
            onButtonNotificationClickOpenActivity(this, R.id.module_3),
        )

        remoteViews.setOnClickPendingIntent(
            R.id.module_4,
            onButtonNotificationClickOpenActivity(this, R.id.module_4),
        )
    }

    private fun navigateToModule(
        context: Context,
        buttonId: Int,
    ) {
        // getRunningTasks is deprecated and on current Android reports only this app's own tasks,
        // which is enough to detect MainActivity.
        @Suppress("DEPRECATION")
        val activityManager = application.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // The top activity of the most recent task, if any, decides between messaging a running
        // MainActivity and starting a new one.
        val runningTask = activityManager.getRunningTasks(1)
        val runningTopActivity = runningTask.firstOrNull()?.topActivity

        // This path runs only below S, where this broadcast still closes the notification shade so
        // the app becomes visible.
        val collapse = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        context.sendBroadcast(collapse)
        if (runningTopActivity?.className == MainActivity::class.java.name) {
            // The result of tryEmit is ignored, so a message that is dropped or does not fit the
            // buffer is lost.
            mutableFlow.tryEmit(Message(buttonId))
        } else {
            val intentMainActivity = Intent(
                context,
                MainActivity::class.java,
            ).apply {
                // Starting an activity from a service needs NEW_TASK; CLEAR_TOP removes any
                // activities above an existing MainActivity in that task.
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                putExtra(BUTTON_ID, buttonId)
            }
            startActivity(intentMainActivity)
        }
    }
}
