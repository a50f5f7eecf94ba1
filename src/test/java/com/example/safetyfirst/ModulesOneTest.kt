/*
 * Drives MainActivity under Robolectric through several module flows. Each test first seeds device
 * state: installed packages, usage stats, battery level, network, permissions and shared
 * preferences. It then taps through the screens, idling the main looper so posted and delayed work
 * runs. The helpers resolve the current navigation destination and the fragment in front, so every
 * lookup reads whatever screen navigation has just shown. Most flows go from a tile through the
 * splash_module loader to the module's first screen, and after the module's action back through
 * splash_module to success. Preferences are committed before startMain, and data leak tests point
 * the app's backend property at a local socket first.
 */
package com.example.safetyfirst

import android.Manifest
import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.app.usage.UsageStatsManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.DhcpInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Looper
import android.os.Process
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.example.safetyfirst.presentation.modules.wifi.WifiResultFragmentArgs
import com.example.safetyfirst.stubs.BackendStandIn
import com.example.safetyfirst.utils.getDeviceName
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** J16-J23: threat search, battery, speed work, Wi-Fi, data leak, system info, screen check, speaker. */
@RunWith(RobolectricTestRunner::class)
class ModulesOneTest {
    /**
     * The Robolectric application cast to App; prefs opens its "user_prefs" file on every access,
     * and tests both seed it and read stored package sets back from it.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private val prefs get() = app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    /**
     * Kept so tests can pause, resume or recreate the activity; after recreate the activity field
     * must be reassigned, because the old instance is destroyed.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * Set only by checkEmail; stopServer runs after every test and does nothing when it is null.
     */
    private var server: BackendStandIn? = null

    @After fun stopServer() { server?.stop() }

    /**
     * Advances the paused main looper's clock by ms, running every task posted or due within that
     * window.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)
    /**
     * Id of the navigation graph's current destination; the !! fails the test at once if there is
     * none.
     */
    private val destination get() = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).currentDestination!!.id
    /**
     * The primary navigation fragment of the nav host's child manager, which is the screen
     * currently shown; find, text and list default to its view.
     */
    private val screen: Fragment get() = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.primaryNavigationFragment!!
    /**
     * The !! makes a missing id fail at the lookup rather than later as a null dereference.
     */
    private fun <T : View> find(id: Int, root: View = screen.requireView()): T = root.findViewById(id)!!
    private fun text(id: Int, root: View = screen.requireView()) = find<TextView>(id, root).text.toString()
    /**
     * Shared button layouts each hold an inner view with id R.id.button, so the lookup finds the
     * layout first and then its button.
     */
    private fun button(layout: Int) = find<View>(R.id.button, find(layout))
    private fun list(id: Int, root: View = screen.requireView()) = find<RecyclerView>(id, root)
    /**
     * Returns a row only if its view holder is bound; a position not laid out yields null and
     * fails the test.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** Idles the main looper in steps until the condition holds or about maxMs of device time passed. */
    private fun idleUntil(maxMs: Long, what: () -> Boolean) {
        // Counts device time, not wall time: idleUntil(12_000) takes at most 120 steps of 100 ms,
        // and the final assert reports a condition that never became true.
        var left = maxMs
        while (!what() && left > 0) { idle(100); left -= 100 }
        assertTrue(what())
    }

    private fun waitFor(what: () -> Boolean) {
        // For work on other threads such as network calls: real 20 ms sleeps let that work finish,
        // and the 10 ms idles run what it posts to the main thread. The limit is 10 s of wall
        // clock.
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) { Thread.sleep(20); idle(10) }
        assertTrue(what())
    }

    /** MainActivity as the splash starts it, on Home or (tab = services) on Services. */
    private fun startMain(tab: Int = R.id.home) {
        // setup() takes the activity through create, start, resume and visible, using the same
        // plain intent that the splash would send.
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        activity = controller.get()
        // The first idle lets startup work settle before the tab click; the second lets that
        // click's navigation draw its screen.
        idle(1000)
        activity.findViewById<View>(tab).performClick()
        idle(1000)
    }

    /** Taps a module tile and waits through the loader to the module's first screen. */
    private fun openModule(tile: Int, first: Int) {
        activity.findViewById<View>(tile).performClick()
        // The tile must navigate to the loader synchronously, which is checked before any idling.
        // The loader then has up to 12 s of device time to reach first.
        assertEquals(R.id.splash_module, destination)
        idleUntil(12_000) { destination == first }
    }

    private fun endsOnSuccess() {
        // Called after a module's final action: the loader must already be showing and must reach
        // success within 12 s.
        assertEquals(R.id.splash_module, destination)
        idleUntil(12_000) { destination == R.id.success }
    }

    private fun install(name: String, vararg permissions: String, flags: Int = 0) = shadowOf(app.packageManager).run {
        // Registers a package with the shadow package manager. Its requested permissions are what
        // the threat tests below vary, and flags lets a test mark it as a system app.
        installPackage(PackageInfo().apply {
            packageName = name
            requestedPermissions = arrayOf(*permissions)
            applicationInfo = ApplicationInfo().apply {
                packageName = name; this.flags = flags; sourceDir = "/data/app/$name/base.apk"
            }
        })
        // An icon is set so that rows showing this package can load one.
        setApplicationIcon(name, ColorDrawable(Color.GREEN))
    }

    /**
     * Grants the usage-stats app-op to this app's own uid, which the speed work and Wi-Fi tests
     * need.
     */
    private fun allowUsageAccess() = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)

    /**
     * The record spans from one hour before now to one hour after, so any query window around the
     * present includes it.
     */
    private fun usedRecently(name: String) = shadowOf(app.getSystemService(UsageStatsManager::class.java)).addUsageStats(
        UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder().setPackageName(name)
            .setFirstTimeStamp(System.currentTimeMillis() - 3_600_000).setLastTimeStamp(System.currentTimeMillis() + 3_600_000).build()
    )

    private fun tabList(position: Int) =
        list(R.id.recycler_view_app, screen.childFragmentManager.findFragmentByTag("f$position")!!.requireView())

    private fun openThreatSearch() {
        // Enables the module and pre-trusts com.trusted.app, so that package lands in the verified
        // tab.
        prefs.edit().putBoolean("remote_config_threats", true).putStringSet("trust_app_list", setOf("com.trusted.app")).commit()
        startMain()
        openModule(R.id.module_threats, R.id.threat_search)
        // Waits until the new-apps tab's progress bar is gone, using waitFor so that work off the
        // main thread gets real time to finish.
        waitFor { screen.childFragmentManager.findFragmentByTag("f0")?.view?.findViewById<View>(R.id.progress_bar)?.visibility == View.GONE }
    }

    @Test fun threatSearchSortsAppsIntoTabsAndDetailsTrustMovesOne() {
        // com.risky.app requests camera, contacts and internet permissions, and com.trusted.app is
        // already trusted, so each tab holds exactly one row. The count text is the find_apps
        // string followed by 1.
        install("com.risky.app", Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.INTERNET)
        install("com.trusted.app", Manifest.permission.RECORD_AUDIO)
        openThreatSearch()
        assertEquals(1, tabList(0).adapter!!.itemCount)
        assertEquals(app.getString(R.string.find_apps) + 1, text(R.id.text_view_count, find(R.id.module_description_layout)))
        find<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        idle(1000)
        assertEquals(1, tabList(1).adapter!!.itemCount)

        find<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        idle(1000)
        row(tabList(0), 0).performClick()
        idle(500)
        assertEquals(R.id.app_details, destination)
        // CAMERA is one card, both contacts permissions one more.
        assertEquals(2, list(R.id.recycler_view_permission).adapter!!.itemCount)
        assertEquals(app.getString(R.string.trust), find<TextView>(R.id.trust_button).text.toString())
        // Trusting the risky app adds it to the stored set next to the pre-trusted one, and the
        // flow then ends on success.
        find<View>(R.id.trust_button).performClick()
        assertEquals(setOf("com.trusted.app", "com.risky.app"), prefs.getStringSet("trust_app_list", null))
        endsOnSuccess()
    }

    @Test fun batteryShowsItsFactsAndUltraSetsTheBrightness() {
        // A capacity of 42 feeds the percent text, the charging hint and the progress bar.
        // WRITE_SETTINGS is granted so that the brightness write can succeed.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS)
        prefs.edit().putBoolean("remote_config_battery", true).commit()
        startMain(R.id.services)
        openModule(R.id.module_battery, R.id.battery_optimize)
        assertEquals("42%", text(R.id.text_view_progress_percent))
        assertEquals(app.getString(R.string.require_charging), text(R.id.text_view_skanning_in_progress))
        assertEquals(42, find<ProgressBar>(R.id.progress_bar, find(R.id.progress_bar_layout)).progress)

        val start = button(R.id.start_optimize_button_layout)
        // Start stays disabled until a mode is picked; choosing ultra enables it.
        assertFalse(start.isEnabled)
        find<View>(R.id.ultra_optimize).performClick()
        assertTrue(start.isEnabled)
        start.performClick()
        assertEquals(89, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS))
        // The window brightness is the system value scaled from 0..255 to 0..1, so 89 becomes 89 /
        // 255f, about 0.349.
        assertEquals(89 / 255f, activity.window.attributes.screenBrightness)
        endsOnSuccess()
    }

    @Test fun speedWorkListsRecentAppsAndClosesTheSelectedOne() {
        // One package used within the last hour, with usage access allowed, gives one row and the
        // select-all label "(1)".
        install("com.recent.app")
        usedRecently("com.recent.app")
        allowUsageAccess()
        prefs.edit().putBoolean("remote_config_processes", true).commit()
        startMain(R.id.services)
        openModule(R.id.module_processes, R.id.speed_work)
        val apps = list(R.id.recycler_view_app)
        assertEquals(1, apps.adapter!!.itemCount)
        assertEquals(app.getString(R.string.select_all) + "(1)", text(R.id.text_view_select_all))

        val close = button(R.id.cancelled_all_button_layout)
        // Close is disabled until a row is selected; tapping the row sets the count to "1" and
        // enables it. Closing stores the package in closed_app_list.
        assertFalse(close.isEnabled)
        row(apps, 0).performClick()
        assertEquals("1", text(R.id.text_view_count))
        assertTrue(close.isEnabled)
        close.performClick()
        assertEquals(setOf("com.recent.app"), prefs.getStringSet("closed_app_list", null))
        endsOnSuccess()
    }

    @Test fun wifiCheckShowsTheNetworkAndItsAnalysisEndsOnAVerdict() {
        // ConnectivityManager reports an active, connected Wi-Fi network, both as the active
        // network and for TYPE_WIFI.
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).apply {
            setActiveNetworkInfo(wifi); setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        allowUsageAccess()
        // The traffic service exists on devices but not under Robolectric; one with no backend answers nothing.
        val netstats = Class.forName("android.net.INetworkStatsService")
        // The manager is built by reflection from the application and a null service, then
        // registered on the base context so that getSystemService returns it.
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService(Context.NETWORK_STATS_SERVICE, ReflectionHelpers.callConstructor(
            NetworkStatsManager::class.java, ClassParameter(Context::class.java, app), ClassParameter(netstats, null)))
        startMain()
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).apply { setSSID("HomeNet"); setRssi(-50); setLinkSpeed(72) }
        // Connection and DHCP info are set on both the application's and the activity's
        // WifiManager, so the values hold whichever context the screen asks.
        listOf(app, activity).forEach { shadowOf(it.getSystemService(WifiManager::class.java)).setConnectionInfo(info) }
        listOf(app, activity).forEach { shadowOf(it.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().apply { gateway = 0x0101A8C0 }) }
        openModule(R.id.module_check_wifi, R.id.check_wifi)
        assertEquals("HomeNet", text(R.id.text_view_title))
        // An RSSI of -50 shows as "-50 dBm", with the signal grade on item_2 as the middle string,
        // and a link speed of 72 shows as "72 Mbps".
        assertEquals("-50 dBm", text(R.id.text_view_title, find(R.id.item_1)))
        assertEquals(app.getString(R.string.middle), text(R.id.text_view_title, find(R.id.item_2)))
        assertEquals("72 Mbps", text(R.id.text_view_title, find(R.id.item_4)))
        // No traffic statistics under test: the weekly figure says so.
        assertEquals(app.getString(R.string.does_not_access_to_usage_traffic),
            text(R.id.text_view_description, find(R.id.module_description_layout)))

        find<View>(R.id.vertical_item_button_start_analysis).performClick()
        assertEquals(R.id.analysis_wifi, destination)
        // The analysis runs on timers, so up to 25 s of device time is idled until the result
        // screen appears.
        idleUntil(25_000) { destination == R.id.wifi_result }
        // The failed checks come from the result screen's navigation arguments. At most one
        // failure means the safe verdict, more than one the normal verdict.
        val bad = WifiResultFragmentArgs.fromBundle(screen.requireArguments()).badResults
        // Internet and Wi-Fi pass, so only the three random rows can fail: safe or normal.
        assertFalse(bad.contains(app.getString(R.string.internet_access)))
        assertEquals(app.getString(if (bad.size <= 1) R.string.safe_network else R.string.normal_network), text(R.id.text_view_title))
        assertEquals("192.168.1.1", text(R.id.text_view_title, find(R.id.wifi_info_6)))
        button(R.id.complete_check_button_layout).performClick()
        endsOnSuccess()
    }

    private fun checkEmail(email: String) {
        // Port 0 lets the server take any free port. The safetyfirst.backend property then points
        // the app at that server's base URL.
        server = BackendStandIn.start(0)
        System.setProperty("safetyfirst.backend", server!!.baseUrl())
        startMain()
        openModule(R.id.module_data_leak, R.id.data_leak_email)
        val check = button(R.id.check_email_button_layout)
        // An address with no top-level domain keeps the check button disabled; a complete address
        // enables it.
        find<EditText>(R.id.edit_text_email).setText("leaked@example")
        assertFalse(check.isEnabled)
        find<EditText>(R.id.edit_text_email).setText(email)
        assertTrue(check.isEnabled)
        check.performClick()
        idleUntil(12_000) { destination == R.id.data_leak }
        // The lookup's answer comes from another thread, so waitFor gives it real time until the
        // progress bar hides.
        waitFor { find<View>(R.id.progress_bar).visibility == View.GONE }
    }

    @Test fun dataLeakListsTheBreachesOfAKnownEmailWithTheirDetails() {
        // The known address yields three breaches, counted in the toolbar title and in the list.
        // The first row opens details with domain, breach date and description rows.
        checkEmail("leaked@example.com")
        assertEquals(app.getString(R.string.data_leaks_module_title) + "(3)", text(R.id.text_view_toolbar_title))
        assertEquals(3, list(R.id.recycler_view_app).adapter!!.itemCount)
        row(list(R.id.recycler_view_app), 0).performClick()
        idle(500)
        assertEquals(R.id.leak_details, destination)
        assertEquals("ExampleShop", text(R.id.text_view_toolbar_title))
        val details = list(R.id.recycler_view_data_leaks)
        assertEquals(listOf(R.string.domain, R.string.breach_date, R.string.description).map { app.getString(it) },
            (0..2).map { text(R.id.text_view_title, row(details, it)) })
        assertEquals(listOf("shop.example.com", "2019-03-14"), (0..1).map { text(R.id.text_view_description, row(details, it)) })
        assertTrue(text(R.id.text_view_description, row(details, 2)).contains("ExampleShop exposed its customer database"))
        // Back to the list, which is drawn again after 800 ms, and a rotation before that.
        find<View>(R.id.image_view_back).performClick()
        idle(100)
        assertEquals(R.id.data_leak, destination)
        // recreate() destroys the activity, so the field is reassigned. The list must load again
        // and still show all three breaches.
        activity = controller.recreate().get()
        idle(1000)
        waitFor { find<View>(R.id.progress_bar).visibility == View.GONE }
        assertEquals(3, list(R.id.recycler_view_app).adapter!!.itemCount)
    }

    @Test fun systemInfoShowsBuildValuesCopiesOneAndOpensDetails() {
        // READ_PHONE_STATE is granted before the module opens, and the header shows the name
        // returned by getDeviceName().
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        startMain(R.id.services)
        openModule(R.id.module_system_info, R.id.system_info)
        assertEquals(getDeviceName(), text(R.id.text_view_title))
        val model = find<View>(R.id.system_info_model)
        assertEquals(Build.MODEL, text(R.id.text_view_title, model))
        // Tapping copy on the model row puts Build.MODEL on the clipboard and shows a toast built
        // from the row's label plus the copied string.
        find<View>(R.id.image_view_copy, model).performClick()
        assertEquals(Build.MODEL, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals(app.getString(R.string.device_model_name) + app.getString(R.string.copied), ShadowToast.getTextOfLatestToast())
        find<View>(R.id.vertical_item_button_system_info).performClick()
        idle(500)
        assertEquals(R.id.system_details, destination)
        // detail_item_9 on the details screen carries the Android release version.
        assertEquals(Build.VERSION.RELEASE, text(R.id.text_view_title, find(R.id.detail_item_9)))
    }

    @Test fun screenCheckCountsItsThreeSchemesAndAnAnswerEndsOnSuccess() {
        // Each of the three scheme buttons must advance the "n / 3" counter within 30 s of device
        // time. After the third, the yes/no buttons appear, and answering no still ends on
        // success.
        startMain()
        openModule(R.id.module_screen_check, R.id.screen_check)
        val steps = app.getString(R.string.steps_completed)
        assertEquals(steps + "0 / 3", text(R.id.text_view_description))
        listOf(R.id.start_black_white_check_button_layout, R.id.start_monochrome_check_button_layout,
            R.id.start_multicolor_check_button_layout).forEachIndexed { step, start ->
            button(start).performClick()
            idleUntil(30_000) { text(R.id.text_view_description) == steps + "${step + 1} / 3" }
        }
        assertEquals(View.VISIBLE, find<View>(R.id.yes_no_buttons_layout).visibility)
        find<View>(R.id.no_button).performClick()
        endsOnSuccess()
    }

    /** The speaker module's [item] screen, and the players it creates (10 s of sound each). */
    private fun openSpeakerScreen(item: Int): List<ShadowMediaPlayer> {
        // Every media source is made to report a 10 000 ms length, and each created player's
        // shadow is collected. Both hooks are set before startMain, so no player is missed.
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
        ShadowMediaPlayer.setCreateListener { _: MediaPlayer, shadow: ShadowMediaPlayer -> players += shadow }
        startMain()
        openModule(R.id.module_speaker_cleaning, R.id.speaker)
        find<View>(item).performClick()
        idle(500)
        return players
    }

    @Test fun speakerPlaysItsSoundWithVibrationAndStops() {
        // Starting the check must start the single player and vibrate for 10 000 ms, the same
        // length as the sound.
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        val players = openSpeakerScreen(R.id.vertical_item_big_speaker)
        assertEquals(R.id.speaker_details, destination)
        assertEquals(app.getString(R.string.big_speaker), text(R.id.text_view_toolbar_title))
        button(R.id.start_check_button_layout).performClick()
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        assertTrue(vibrator.isVibrating)
        assertEquals(10_000L, vibrator.milliseconds)

        val stop = button(R.id.stop_check_button_layout)
        // Stop begins disabled and must become enabled within 6 s of device time. Stopping then
        // stops the player and cancels the vibration.
        assertFalse(stop.isEnabled)
        idleUntil(6000) { stop.isEnabled }
        stop.performClick()
        assertEquals(ShadowMediaPlayer.State.STOPPED, players.single().state)
        assertTrue(vibrator.isCancelled)
        endsOnSuccess()
    }

    // Rules and branches the jobs rest on.

    @Test fun threatSearchLeavesOutSystemGoogleAndHarmlessApps() {
        // A google package, a system-flagged app and an app that asks only for internet access are
        // all left out. The new-apps tab therefore has no adapter and shows the no-threats stub.
        install("com.google.maps", Manifest.permission.CAMERA)
        install("com.vendor.dialer", Manifest.permission.READ_CONTACTS, flags = ApplicationInfo.FLAG_SYSTEM)
        install("com.plain.app", Manifest.permission.INTERNET)
        openThreatSearch()
        val newApps = screen.childFragmentManager.findFragmentByTag("f0")!!.requireView()
        assertNull(tabList(0).adapter)
        assertEquals(app.getString(R.string.does_not_have_threats), text(R.id.text_view_stub_center, newApps))
    }

    @Test fun verifiedAppRemovedAfterTheScanStillShowsItsOwnRow() {
        // The package is installed and pre-trusted, then removed and its icon cleared after the
        // scan. The verified row must still show its package name and the some-accesses
        // description.
        install("com.trusted.app", Manifest.permission.RECORD_AUDIO)
        openThreatSearch()
        // Removed before the Verified tab draws its row: its icon can no longer be looked up by name.
        shadowOf(app.packageManager).run { removePackage("com.trusted.app"); setApplicationIcon("com.trusted.app", null) }
        find<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        idle(1000)
        val row = row(tabList(1), 0)
        assertEquals("com.trusted.app", text(R.id.text_view_title, row))
        assertEquals(app.getString(R.string.some_accesses_permissions), text(R.id.text_view_description, row))
    }

    @Test fun trustAllStoresEveryFoundPackageTrustedOrNot() {
        // The risky and texting apps make two new rows. The tab's trust-all button stores them
        // together with the already-trusted package, so the stored set has three entries.
        install("com.risky.app", Manifest.permission.CAMERA)
        install("com.texting.app", Manifest.permission.SEND_SMS)
        install("com.trusted.app", Manifest.permission.RECORD_AUDIO)
        openThreatSearch()
        assertEquals(2, tabList(0).adapter!!.itemCount)
        val newApps = screen.childFragmentManager.findFragmentByTag("f0")!!.requireView()
        find<View>(R.id.button, find(R.id.trust_button_layout, newApps)).performClick()
        assertEquals(setOf("com.risky.app", "com.texting.app", "com.trusted.app"), prefs.getStringSet("trust_app_list", null))
        endsOnSuccess()
    }

    @Test fun speedWorkDoesNotListAnAppClosedBefore() {
        // The only recent app is already in closed_app_list, so the list has no adapter and shows
        // the empty stub.
        install("com.recent.app")
        usedRecently("com.recent.app")
        allowUsageAccess()
        prefs.edit().putBoolean("remote_config_processes", true).putStringSet("closed_app_list", setOf("com.recent.app")).commit()
        startMain(R.id.services)
        openModule(R.id.module_processes, R.id.speed_work)
        assertEquals(app.getString(R.string.empty_list_speed_work_module), text(R.id.text_view_stub_center))
        assertNull(list(R.id.recycler_view_app).adapter)
    }

    @Test fun dataLeakOfAnUnknownEmailShowsTheNoLeaksState() {
        // An address with no breaches gives a count of "(0)" and the no-leaks stub, and the back
        // button stays visible.
        checkEmail("nobody@example.com")
        assertEquals(app.getString(R.string.data_leaks_module_title) + "(0)", text(R.id.text_view_toolbar_title))
        assertEquals(app.getString(R.string.does_not_have_data_leaks), text(R.id.text_view_stub_center))
        assertEquals(View.VISIBLE, find<View>(R.id.image_view_back).visibility)
    }

    @Test fun dataLeakWhoseConnectionDropsAcrossARotationLetsTheUserGoBack() {
        // A server that takes the lookups and drops them unanswered when told.
        val hold = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val taken = CopyOnWriteArrayList<Socket>()
        thread { runCatching { while (true) taken += hold.accept() } }
        System.setProperty("safetyfirst.backend", "http://127.0.0.1:${hold.localPort}/")
        startMain()
        openModule(R.id.module_data_leak, R.id.data_leak_email)
        find<EditText>(R.id.edit_text_email).setText("leaked@example.com")
        button(R.id.check_email_button_layout).performClick()
        idleUntil(12_000) { destination == R.id.data_leak }
        // One connection arrives before the rotation, and a second after recreate, which shows the
        // lookup is made again. Closing every socket then fails the lookup, and the progress bar
        // must hide with back still usable.
        waitFor { taken.size == 1 }
        activity = controller.recreate().get()
        waitFor { taken.size == 2 }
        hold.close()
        taken.forEach { it.close() }
        waitFor { find<View>(R.id.progress_bar).visibility == View.GONE }
        assertEquals(View.VISIBLE, find<View>(R.id.image_view_back).visibility)
        // System back from the failed lookup must return to the email entry screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.data_leak_email, destination)
    }

    @Test fun speakerPlaysAgainAfterAPauseAndReleasesItsPlayerOnLeaving() {
        // ASSERT is set between pause and resume, so any call during resume or the restart that is
        // illegal for the player's state throws. Leaving the screen must release the player,
        // leaving it in END.
        val players = openSpeakerScreen(R.id.vertical_item_big_speaker)
        controller.pause()
        players.single().invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT
        controller.resume()
        button(R.id.start_check_button_layout).performClick()
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        find<View>(R.id.image_view_back).performClick()
        idle(500)
        assertEquals(R.id.speaker, destination)
        assertEquals(ShadowMediaPlayer.State.END, players.single().state)
    }

    @Test fun waterRemovalRunsToTheEndWithoutTouchingAStoppedPlayer() {
        // Once removal starts, ASSERT makes any illegal-state call throw. After 2 s the progress
        // must be between 10 and 90, and the screen must reach the loader within 12 s, then
        // success.
        val players = openSpeakerScreen(R.id.vertical_item_water_removal)
        assertEquals(R.id.water_removal, destination)
        button(R.id.start_removal_button_layout).performClick()
        // From here on the shadow throws where a device's MediaPlayer throws IllegalStateException.
        players.single().invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT
        idle(2000)
        assertTrue(find<ProgressBar>(R.id.progress_bar).progress in 10..90)
        idleUntil(12_000) { destination == R.id.splash_module }
        endsOnSuccess()
    }
}
