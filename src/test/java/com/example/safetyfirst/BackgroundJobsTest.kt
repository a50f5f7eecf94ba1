/*
 * Robolectric tests that start the app's activities, permanent service, broadcasts and WorkManager
 * jobs, then check which work is queued, which notifications are posted and where taps navigate.
 * Before each test, WorkManager is initialized and the preferences set is_first_entry to false and
 * first_input_start_param to 1. The helpers share these pieces: main builds MainActivity and idles
 * the main looper, destination reads its navigation back stack, run executes one worker to
 * completion, and text reads a posted notification's body. Unique work names and fixed
 * notification ids tie the assertions to the app's scheduling code.
 */
package com.example.safetyfirst

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import androidx.navigation.Navigation
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.notification.AppListenerWork
import com.example.safetyfirst.presentation.notification.DailyNotifyWork
import com.example.safetyfirst.presentation.notification.NewWifiConnectWork
import com.example.safetyfirst.presentation.notification.WeeklyDataLeakWork
import com.example.safetyfirst.presentation.notification.WeeklySpeakerNotifyWork
import com.example.safetyfirst.presentation.service.ForegroundPermanentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** J31-J37: the permanent service, the reminders, the receivers and notification routing. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    /**
     * The Robolectric application cast to App; the cast fails if the test application is another
     * class.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * These custom getters fetch fresh objects on each use instead of caching them when the test
     * instance is built.
     */
    private val prefs get() = app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val work get() = WorkManager.getInstance(app)

    @Before fun laterLaunchWithStartParam() {
        // androidx.startup keeps its initializers in a static across Robolectric's per-test applications
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        // commit writes synchronously, so the values are in place before any activity reads them.
        prefs.edit().putBoolean("is_first_entry", false).putInt("first_input_start_param", 1).commit()
    }

    /**
     * Advances the paused main looper by ms of virtual time, running posted and delayed tasks that
     * fall due.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /**
     * setup drives create, start, post-create, resume and visible, and the looper then idles so
     * navigation posted during startup completes.
     */
    private fun main(intent: Intent = Intent(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    private fun destination(activity: MainActivity) =
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).currentBackStackEntry!!

    /**
     * get blocks on the future; an empty list means nothing was queued under that name.
     */
    private fun unique(name: String) = work.getWorkInfosForUniqueWork(name).get()

    /**
     * Counts ENQUEUED work tagged with the worker's class name, a tag WorkManager adds to every
     * request built for that class.
     */
    private fun scheduled(worker: Class<*>) =
        work.getWorkInfosByTag(worker.name).get().count { it.state == WorkInfo.State.ENQUEUED }

    /** Runs the worker through the app's WorkManager and waits until it has finished. */
    private fun run(worker: Class<out ListenableWorker>, input: Data = Data.EMPTY) {
        val request = OneTimeWorkRequest.Builder(worker).setInputData(input).build()
        work.enqueue(request).result.get()
        // Polls for up to 10 seconds, sleeping 20 ms and idling the main looper each round,
        // because the worker runs on WorkManager's executor and may post back to the main thread.
        val end = System.currentTimeMillis() + 10_000
        while (!work.getWorkInfoById(request.id).get().state.isFinished && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        // A worker that failed, or was still running when the loop timed out, fails this assertion
        // with its last state.
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(request.id).get().state)
    }

    /** The input of the app-listener work that the package receiver queued last. */
    private fun queuedAppListenerInput(): Data {
        // single fails unless exactly one work item sits under the name.
        val queued = unique("app_listener_notification_work").single()
        return Executors.newSingleThreadExecutor().submit<Data> {
            // The internal workSpecDao gives the queued request's input Data, which the public
            // WorkInfo does not expose before the work runs.
            WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(queued.id.toString())!!.input
        }.get()
    }

    /**
     * Reads the android.text extra of the notification posted under id; a missing notification
     * makes this throw.
     */
    private fun text(id: Int) = notifications.getNotification(id).extras.getCharSequence("android.text").toString()

    @Test fun permanentServiceStartsAndItsButtonsRoute() {
        // The permission is granted before FirstInputActivity starts, so its notification path
        // runs with POST_NOTIFICATIONS.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(FirstInputActivity::class.java).setup()
        idle()
        // Drains every service start the shadow application recorded; order is not checked, only
        // that the permanent service is among them.
        val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
        assertTrue(started.toString(), ForegroundPermanentService::class.java.name in started)

        // A separate instance is built directly so its foreground notification can be inspected;
        // startCommand(0, 1) passes flags 0 and start id 1.
        val service = Robolectric.buildService(ForegroundPermanentService::class.java).create().startCommand(0, 1).get()
        assertEquals(6, shadowOf(service).lastForegroundNotificationId)
        // apply inflates the notification's RemoteViews into real views so that the buttons can be
        // clicked.
        val buttons = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
        val routes = listOf(R.id.module_1 to SplashDestination.SEARCH_THREAT_START, R.id.module_3 to SplashDestination.SPEED_WORK_START)
        for ((button, module) in routes) {
            buttons.findViewById<android.view.View>(button).performClick()
            // Each click must start an activity. Its intent launches a new MainActivity, whose
            // splash destination must carry the module paired with that button.
            val entry = destination(main(shadowOf(app).nextStartedActivity))
            assertEquals(R.id.splash_module, entry.destination.id)
            assertEquals(module, entry.arguments!!.getSerializable("module"))
        }
    }

    @Test fun remindersAreScheduledPostedAndRescheduled() {
        main()
        // Starting MainActivity must queue each of the three reminders as unique work in the
        // ENQUEUED state.
        for (name in listOf("daily_notification_work", "speaker_notification_work", "data_leak_notification_work")) {
            assertEquals(name, WorkInfo.State.ENQUEUED, unique(name).single().state)
        }
        val reminders = listOf(
            Triple(DailyNotifyWork::class.java, 0, R.string.deep_cleaning_notification_description),
            Triple(WeeklySpeakerNotifyWork::class.java, 1, R.string.speaker_cleaning_notification_description),
            Triple(WeeklyDataLeakWork::class.java, 2, R.string.data_leak_notification_description))
        // Each run must post the description under the given id and enqueue one more request for
        // the same worker.
        for ((worker, id, description) in reminders) {
            val before = scheduled(worker)
            run(worker)
            assertEquals(app.getString(description), text(id))
            assertEquals(before + 1, scheduled(worker))
        }
    }

    @Test fun wifiConnectionAndAppInstallAndRemovalPostNotifications() {
        main()
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        app.sendBroadcast(Intent("android.net.wifi.STATE_CHANGE").putExtra("networkInfo", wifi))
        idle()
        // The receiver must set its flag in the preferences and queue the new-Wi-Fi work exactly
        // once.
        assertTrue(prefs.getBoolean("started_wifi_receiver", false))
        assertEquals(1, unique("new_wifi_connect_notification_work").size)
        run(NewWifiConnectWork::class.java)
        assertEquals(app.getString(R.string.new_wifi_connect_notification_description), text(4))

        // The package is installed in the shadow PackageManager before the broadcast, so the
        // receiver can resolve its label "Notes".
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.notes"
            applicationInfo = ApplicationInfo().apply { packageName = "org.example.notes"; name = "Notes"; nonLocalizedLabel = "Notes" }
        })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.notes")))
        idle()
        val input = queuedAppListenerInput()
        assertEquals("Notes", input.getString("appName"))
        run(AppListenerWork::class.java, input)
        // The message must contain the app name with a space on each side.
        assertTrue(text(5), text(5).contains(" Notes "))

        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.example.notes")))
        idle()
        val removal = queuedAppListenerInput()
        // For a removal the queued input has no appName, and the notification shows the deletion
        // text instead.
        assertNull(removal.getString("appName"))
        run(AppListenerWork::class.java, removal)
        assertEquals(app.getString(R.string.app_delete_notification_description), text(5))
        ShadowEnvironment.addExternalDir("emulated") // deep cleaning's gate reads it
        notifications.getNotification(5).contentIntent.send()
        // Either destination is accepted after tapping the removal notification.
        val tapped = destination(main(shadowOf(app).nextStartedActivity)).destination.id
        assertTrue(tapped in listOf(R.id.deep_cleaning, R.id.permission_dialog))
    }

    @Test fun notificationTapsRouteByType() {
        // NOTIFICATION_TYPE carries the enum ordinal, and the splash module argument must come
        // back as the same enum value.
        val speaker = main(Intent(app, MainActivity::class.java).putExtra(NOTIFICATION_TYPE, SplashDestination.SPEAKER_CLEANING_START.ordinal))
        assertEquals(SplashDestination.SPEAKER_CLEANING_START, destination(speaker).arguments!!.getSerializable("module"))

        // With no active network, the data-leak type must land on the network_exception screen
        // instead of the splash.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val leak = main(Intent(app, MainActivity::class.java).putExtra(NOTIFICATION_TYPE, SplashDestination.DATA_LEAK_EMAIL.ordinal))
        assertEquals(R.id.network_exception, destination(leak).destination.id)
    }
}
