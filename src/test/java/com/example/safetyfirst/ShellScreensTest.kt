/*
 * Robolectric tests that drive the first check screen and the main shell with its Home, Services,
 * Settings and Language screens. Each test first seeds the "user_prefs" file, app-op modes and
 * system-service shadows, then launches an activity. It then taps or clicks views and advances the
 * paused main looper by virtual time. Finally it asserts on view text and visibility, the
 * NavController's current destination and its arguments. firstCheck reaches the first check screen
 * through consent and activation, and startMain plus tab reach a bottom-bar page. Any setting a
 * screen should see must be made before the activity that shows it is built, as J07 does between
 * its two launches.
 */
package com.example.safetyfirst

import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.viewpager2.widget.ViewPager2
import com.example.safetyfirst.data.network.NetworkType
import com.example.safetyfirst.databinding.FragmentSplashBinding
import com.example.safetyfirst.presentation.AppPrefs
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.stubs.BackendStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** J05-J10: first check, the main shell and its Home, Services and Settings tabs, and Language. */
@RunWith(RobolectricTestRunner::class)
class ShellScreensTest {
    /**
     * The cast throws ClassCastException unless Robolectric's application for these tests is App.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * A getter, so every use calls getSharedPreferences again; the tests seed and read their keys
     * in the "user_prefs" file.
     */
    private val prefs get() = app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    /**
     * Assigned afresh before each test and stopped after it, so no test sees another's backend.
     */
    private lateinit var server: BackendStandIn

    @Before fun startServer() {
        server = BackendStandIn.start(0)
        // The property is set before any activity is built, so the base URL is already in place
        // when the first screen starts.
        System.setProperty("safetyfirst.backend", server.baseUrl())
        ShadowEnvironment.addExternalDir("emulated") // Environment.isExternalStorageManager() reads the first one
    }

    /**
     * Pairs with startServer, so each test's BackendStandIn stops before the next one is started.
     */
    @After fun stopServer() = server.stop()

    /**
     * idleFor moves the paused looper's clock forward by ms and runs every task that falls due.
     * With the default 0 it runs only tasks that are already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Throws NullPointerException if no view has that id, and ClassCastException if the view is
     * not a TextView.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.at(id: Int): View = findViewById(id)
    /**
     * Both !! fail the test when there is no back stack entry or it has no arguments. The untyped
     * value is compared with equals against enum values.
     */
    private fun NavController.arg(key: String) = currentBackStackEntry!!.arguments!!.get(key)

    /** A finger on the view's place in its window: whatever is drawn on top there takes the touch. */
    private fun tap(view: View) {
        // Scrolls any scrolling parent so the view is really on screen. Otherwise the touch point
        // could land outside the visible area, or on another view.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
        // The touch goes to the centre of the view. For example, a view at (40, 300) in the window
        // that is 200 by 80 is touched at (140, 340).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        // DOWN and UP share one time and one point, which is a zero-length press. Both go to the
        // root view, so the view on top at that point gets them, not necessarily this one.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        // Runs the click handler and any navigation it posts, so callers can assert right after
        // tap returns.
        idle(100)
    }

    /** Launcher -> consent -> activate: the first check screen as a new user reaches it. */
    private fun firstCheck(): Pair<FirstInputActivity, NavController> {
        // The launcher intent is the same entry a new user takes, so no extras are added.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(FirstInputActivity::class.java, intent).setup().get()
        // The binding is made on the parent of the logo view, which is taken to be the splash
        // layout's root.
        val splash = FragmentSplashBinding.bind(activity.findViewById<View>(R.id.image_view_logo).parent as View)
        // The activate button stays disabled until the consent checkbox is ticked, as
        // StartJobsTest checks.
        splash.privacyPolicyLayout.checkbox.performClick()
        splash.activateButtonLayout.button.performClick()
        idle(100)
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_first_input)
        // Every caller starts from the first check screen; the test fails here if activation led
        // anywhere else.
        assertEquals(R.id.first_check_fragment, nav.currentDestination!!.id)
        return activity to nav
    }

    /**
     * The list is in on-screen order, so indices 0 to 3 match the title lists asserted in the J05
     * tests.
     */
    private fun FirstInputActivity.items() =
        listOf(R.id.first_check_item_1, R.id.first_check_item_2, R.id.first_check_item_3, R.id.first_check_item_4)
            .map { findViewById<View>(it) }

    /** MainActivity started the way the splash starts it. */
    private fun startMain(): MainActivity = Robolectric
        .buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        .also { idle(500) }

    private fun MainActivity.nav() = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main)
    private fun MainActivity.pager() = findViewById<ViewPager2>(R.id.view_pager)

    /** Taps a bottom-bar item and returns the pager page it shows. */
    private fun MainActivity.tab(item: Int): View {
        // The item view is found by its menu id inside the BottomNavigationView and tapped, not
        // selected in code.
        tap(findViewById<BottomNavigationView>(R.id.nav_view).findViewById(item))
        idle(500)
        // ViewPager2's first child is its internal RecyclerView. The page comes from the view
        // holder bound at currentItem, and !! fails if that page is not bound yet.
        val pages = pager().getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        return pages.findViewHolderForAdapterPosition(pager().currentItem)!!.itemView
    }

    /**
     * Sets the mode for this app's uid and package only. MODE_IGNORED denies the access and
     * MODE_ALLOWED grants it.
     */
    private fun setAppOp(op: String, mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(op, android.os.Process.myUid(), app.packageName, mode)

    @Test fun `J05 start param 1 lists its four checks, scans, and a fix opens the module loader`() {
        // With start param 1 the list is threats, battery, speed and Wi-Fi. Without it the default
        // set of J05's third test appears.
        prefs.edit().putInt("first_input_start_param", 1).commit()
        val (activity, nav) = firstCheck()
        val items = activity.items()
        assertEquals(
            listOf(R.string.threats_first_input, R.string.check_battery_first_input,
                R.string.speed_work_first_input, R.string.check_wifi_first_input).map { app.getString(it) },
            items.map { it.text(R.id.text_view_title) })
        // Right after activation the first item is already scanning.
        assertEquals(View.VISIBLE, items[0].at(R.id.progress_bar).visibility)

        idle(9000) // the ~7.3 s scan; Robolectric's frame callbacks stretch each 70 ms tick a little
        assertEquals(app.getString(R.string.scanning_ends), activity.findViewById<View>(R.id.progress_bar_layout).text(R.id.text_view_skanning_in_progress))
        assertEquals(app.getString(R.string.threats_finish_first_input), items[0].text(R.id.text_view_description))
        // Once the scan ends, every item has swapped its progress bar for a fix button.
        assertTrue(items.all { it.at(R.id.button_fix).visibility == View.VISIBLE && it.at(R.id.progress_bar).visibility == View.GONE })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.usage_storage_and_ram_layout).visibility)

        // A real touch, so this would fail if anything were drawn over the fix button.
        tap(items[0].at(R.id.button_fix))
        assertEquals(R.id.splash_module, nav.currentDestination!!.id)
        assertEquals(SplashDestination.SEARCH_THREAT_START, nav.arg("module"))
    }

    /**
     * Recreating after 1 s of the scan must start the scan again on the new screen. The old screen
     * must not keep rescheduling ticks.
     */
    @Test fun `J05 first check recreated mid-scan scans again and leaves no ticks of the old screen`() {
        val (activity, _) = firstCheck()
        idle(1000)
        activity.recreate()
        idle(9000)
        // single() fails if the old instance is still resumed, or if none is.
        val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single()
        assertEquals(app.getString(R.string.scanning_ends), recreated.findViewById<View>(R.id.progress_bar_layout).text(R.id.text_view_skanning_in_progress))
        // A one-shot post from a background thread may still land; the old scan's ticks repost for ever.
        repeat(10) { if (shadowOf(Looper.getMainLooper()).nextScheduledTaskTime != Duration.ZERO) idle(100) }
        // Duration.ZERO means nothing is left on the main looper. Up to ten 100 ms idles allow
        // stray one-shot posts to land, so only a tick that keeps reposting makes this fail.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }

    @Test fun `J05 default set lists its four checks and a fix without access opens the permission dialog`() {
        // Storage access is denied, so fixing deep cleaning must ask for it first.
        setAppOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_IGNORED)
        val (activity, nav) = firstCheck()
        val items = activity.items()
        assertEquals(
            listOf(R.string.data_leak_first_input, R.string.check_screen_first_input,
                R.string.deep_cleaning_first_input, R.string.check_speaker_first_input).map { app.getString(it) },
            items.map { it.text(R.id.text_view_title) })

        idle(9000)
        // Index 2 is deep cleaning in the default set.
        assertEquals(app.getString(R.string.deep_cleaning_finish_first_input), items[2].text(R.id.text_view_description))
        tap(items[2].at(R.id.button_fix))
        assertEquals(R.id.permission_dialog, nav.currentDestination!!.id)
        assertEquals(SplashDestination.DEEP_CLEANING_START, nav.arg("module"))
    }

    @Test fun `J06 the bottom bar shows the chosen page on top and an opened module hides bar and pager`() {
        // Without this flag the battery module is absent from Services, as the gated-modules test
        // shows.
        prefs.edit().putBoolean("remote_config_battery", true).commit()
        val main = startMain()
        tap(main.tab(R.id.services).at(R.id.module_battery))
        assertEquals(1, main.pager().currentItem)
        // Battery access is not set here, so either the module loader or the permission dialog
        // counts as the right route.
        assertTrue(main.nav().currentDestination!!.id in listOf(R.id.splash_module, R.id.permission_dialog))
        assertEquals(SplashDestination.BATTERY_OPTIMIZE_START, main.nav().arg("module"))
        // Returns to the shell's home destination without removing it, so the next tab tap starts
        // from a clean stack.
        main.nav().popBackStack(R.id.home, false)

        tap(main.tab(R.id.settings).at(R.id.settings_language))
        assertEquals(2, main.pager().currentItem)
        assertEquals(R.id.language, main.nav().currentDestination!!.id)
        main.nav().popBackStack()

        tap(main.tab(R.id.home).at(R.id.module_screen_check))
        assertEquals(0, main.pager().currentItem)
        assertEquals(R.id.splash_module, main.nav().currentDestination!!.id)
        assertEquals(SplashDestination.SCREEN_CHECK_START, main.nav().arg("module"))
        // An open module hides both the bottom bar and the pager, while the ad banner stays
        // visible.
        assertEquals(View.GONE, main.findViewById<View>(R.id.nav_view).visibility)
        assertEquals(View.GONE, main.pager().visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.adView).visibility)
    }

    @Test fun `J07 home shows device and RAM, threats only with remote config, and scanning asks for access`() {
        // The lower-case manufacturer is shown capitalised and followed by the model, giving "Acme
        // X1".
        ShadowBuild.setManufacturer("acme")
        ShadowBuild.setModel("X1")
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            // Of 8 GiB, 2 GiB is free, so 6 GiB is used: 6 / 8 = 75 %, shown with a space before
            // the sign and drawn in light red.
            totalMem = 8L shl 30; availMem = 2L shl 30
        })
        val plain = startMain().tab(R.id.home)
        assertEquals("Acme X1", plain.text(R.id.text_view_device_name))
        assertEquals("75 %", plain.text(R.id.text_view_progress_percent))
        assertEquals(app.getColor(R.color.light_red_F94242),
            plain.findViewById<CircularProgressIndicator>(R.id.progress_bar).indicatorColor[0])
        // Without remote_config_threats the threats module is not in the view tree at all.
        assertNull(plain.findViewById(R.id.module_threats))

        // Only the second launch below sees the denied storage access; the first was already
        // checked.
        setAppOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_IGNORED)

        prefs.edit().putBoolean("remote_config_threats", true).commit()
        val main = startMain()
        val home = main.tab(R.id.home)
        assertNotNull(home.findViewById(R.id.module_threats))
        // Scanning from Home needs storage access, so it routes to the permission dialog with
        // DEEP_CLEANING_START.
        home.at(R.id.start_scanning_button_layout).at(R.id.button).performClick()
        idle(100)
        assertEquals(R.id.permission_dialog, main.nav().currentDestination!!.id)
        assertEquals(SplashDestination.DEEP_CLEANING_START, main.nav().arg("module"))
    }

    @Test fun `J08 services module routes and WhatsApp missing shows a toast`() {
        val main = startMain()
        val services = main.tab(R.id.services)
        // The Robolectric package manager has no WhatsApp installed, so a toast appears and
        // navigation stays on home.
        services.at(R.id.module_whatsapp_cleaning).performClick()
        idle(100)
        assertEquals(app.getString(R.string.app_is_not_installed), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.home, main.nav().currentDestination!!.id)

        // With the default shadows, system info opens through the module loader.
        services.at(R.id.module_system_info).performClick()
        idle(100)
        assertEquals(R.id.splash_module, main.nav().currentDestination!!.id)
        assertEquals(SplashDestination.SYSTEM_INFO, main.nav().arg("module"))
    }

    @Test fun `J09 settings open privacy, terms, the support mail chooser and the language screen`() {
        val main = startMain()
        val settings = main.tab(R.id.settings)
        settings.at(R.id.settings_privacy_policy).performClick()
        // nextStartedActivity removes the intent it returns, so each click is read once.
        assertEquals(AppPrefs.APP_PRIVACY_POLICY.value, shadowOf(app).nextStartedActivity.dataString)
        settings.at(R.id.settings_terms).performClick()
        assertEquals(AppPrefs.APP_TERMS.value, shadowOf(app).nextStartedActivity.dataString)

        settings.at(R.id.settings_support).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra(String) is deprecated on newer API levels, hence the suppression.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        settings.at(R.id.settings_language).performClick()
        idle(100)
        assertEquals(R.id.language, main.nav().currentDestination!!.id)
        // The language screen hides the bottom bar, like an opened module.
        assertEquals(View.GONE, main.findViewById<View>(R.id.nav_view).visibility)
    }

    @Test fun `J10 choosing a language and confirming sets the locale and moves the checkmark`() {
        // The stored locale "en" decides which row carries the checkmark on entry.
        prefs.edit().putString("default_locale", "en").commit()
        val main = startMain()
        main.tab(R.id.settings).at(R.id.settings_language).performClick()
        idle(100)
        val screen = main.findViewById<View>(R.id.language_layout)
        assertEquals(View.VISIBLE, screen.at(R.id.language_en).at(R.id.image_view_checkmark).visibility)

        screen.at(R.id.language_de).performClick()
        idle()
        // Choosing a language opens a confirmation dialog, and nothing changes until its positive
        // button is pressed.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming sets AppCompat's application locales and default_locale to "de". The
        // checkmark then moves on the same screen view found before.
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals("de", prefs.getString("default_locale", null))
        assertEquals(View.VISIBLE, screen.at(R.id.language_de).at(R.id.image_view_checkmark).visibility)
        assertEquals(View.GONE, screen.at(R.id.language_en).at(R.id.image_view_checkmark).visibility)
    }

    @Test fun `user data shows only when all three values are stored, an empty provider falls back to the operator`() {
        // IP and location are stored but provider is not, so the block stays hidden.
        prefs.edit().putString("user_ip_address", "10.0.0.1").putString("user_location", "Town, Land").commit()
        assertEquals(View.GONE, startMain().tab(R.id.home).at(R.id.user_data_layout).visibility)

        // Once the key is present, even empty, all three count as stored. The empty provider then
        // shows the SIM operator name.
        prefs.edit().putString("user_provider", "").commit()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimOperatorName("Acme Mobile")
        // A fresh MainActivity, so the block is read with all three values stored; Settings shows
        // the same user_data_layout.
        val block = startMain().tab(R.id.settings).at(R.id.user_data_layout)
        assertEquals(View.VISIBLE, block.visibility)
        assertEquals("10.0.0.1", block.at(R.id.user_data_view_ip).text(R.id.text_view_user_data))
        assertEquals("Town, Land", block.at(R.id.user_data_view_location).text(R.id.text_view_user_data))
        assertEquals("Acme Mobile", block.at(R.id.user_data_view_provider).text(R.id.text_view_user_data))
    }

    @Test fun `services show gated modules only with their flags and route by access`() {
        // Only processes is flagged, so battery and TikTok stay absent. Usage access is denied, so
        // processes asks for it under SPEED_WORK_START.
        prefs.edit().putBoolean("remote_config_processes", true).commit()
        setAppOp(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_IGNORED)
        val main = startMain()
        val services = main.tab(R.id.services)
        assertNull(services.findViewById(R.id.module_battery))
        assertNull(services.findViewById(R.id.module_tiktok_cleaning))
        services.at(R.id.module_processes).performClick()
        idle(100)
        assertEquals(R.id.permission_dialog, main.nav().currentDestination!!.id)
        assertEquals(SplashDestination.SPEED_WORK_START, main.nav().arg("module"))
    }

    @Test fun `home routes by access and connection`() {
        // With storage access granted, deep cleaning opens directly without the permission dialog.
        setAppOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_ALLOWED)
        val main = startMain()
        val home = main.tab(R.id.home)
        home.at(R.id.module_deep_cleaning).performClick()
        idle(100)
        assertEquals(R.id.deep_cleaning, main.nav().currentDestination!!.id)

        main.nav().popBackStack()
        idle(100)
        // No Wi-Fi network is set up here, unlike the next test, so the Wi-Fi check opens the
        // network dialog with TYPE_WIFI.
        home.at(R.id.module_check_wifi).performClick()
        idle(100)
        assertEquals(R.id.network_exception, main.nav().currentDestination!!.id)
        assertEquals(NetworkType.TYPE_WIFI, main.nav().arg("networkType"))
    }

    @Test fun `usage access alone does not open the Wi-Fi check or system info`() {
        // Usage access is granted but location and phone state are denied, and the device is on a
        // connected Wi-Fi network. Both modules must still ask for access.
        setAppOp(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED)
        setAppOp(AppOpsManager.OPSTR_FINE_LOCATION, AppOpsManager.MODE_IGNORED)
        setAppOp(AppOpsManager.OPSTR_READ_PHONE_STATE, AppOpsManager.MODE_IGNORED)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val main = startMain()
        main.tab(R.id.home).at(R.id.module_check_wifi).performClick()
        idle(100)
        assertEquals(R.id.permission_dialog, main.nav().currentDestination!!.id)
        assertEquals(SplashDestination.WIFI_CHECK_START, main.nav().arg("module"))

        main.nav().popBackStack()
        main.tab(R.id.services).at(R.id.module_system_info).performClick()
        idle(100)
        assertEquals(R.id.permission_dialog, main.nav().currentDestination!!.id)
        assertEquals(SplashDestination.SYSTEM_INFO, main.nav().arg("module"))
    }

    @Test fun `J05 a fix off Wi-Fi opens the network dialog, and once it is closed another fix routes`() {
        prefs.edit().putInt("first_input_start_param", 1).commit()
        val (activity, nav) = firstCheck()
        idle(9000)
        // Index 3 is the Wi-Fi check in the start param 1 set, and the device is not on Wi-Fi.
        tap(activity.items()[3].at(R.id.button_fix))
        assertEquals(R.id.network_exception, nav.currentDestination!!.id)
        assertEquals(NetworkType.TYPE_WIFI, nav.arg("networkType"))

        // Closing the dialog with its close icon must return to the first check, and the other fix
        // buttons must still route afterwards.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.image_view_close))
        assertEquals(R.id.first_check_fragment, nav.currentDestination!!.id)
        tap(activity.items()[0].at(R.id.button_fix))
        assertEquals(R.id.splash_module, nav.currentDestination!!.id)
        assertEquals(SplashDestination.SEARCH_THREAT_START, nav.arg("module"))
    }
}
