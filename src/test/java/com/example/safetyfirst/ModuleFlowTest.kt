/*
 * Checks the navigation around the module screens: the loader, the success screen and its cards,
 * the rate dialogs, the permission dialog and the no-network dialog. Each test seeds "user_prefs"
 * or app ops, then starts MainActivity. It moves through the graph by direct navigation or by
 * clicking views, and asserts the destination id, its arguments and the stored prefs. Looper time
 * is advanced by idle, and started activities are read back from the activity shadow's queue.
 */
package com.example.safetyfirst

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.example.safetyfirst.data.network.NetworkType
import com.example.safetyfirst.presentation.dialog.exception.NetworkExceptionDialogFragment
import com.example.safetyfirst.presentation.dialog.permission.PermissionDialogFragment
import com.example.safetyfirst.presentation.dialog.rate.RateAppDialogFragment
import com.example.safetyfirst.presentation.dialog.rate.RateStarsDialogFragment
import com.example.safetyfirst.presentation.main.HomeFragmentDirections
import com.example.safetyfirst.presentation.modules.SplashModuleFragment
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.success.SuccessFragment
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Robolectric gives each test a fresh application, so the prefs written in one test do not carry
 * into the next.
 */
@RunWith(RobolectricTestRunner::class)
class ModuleFlowTest {

    private val app: App get() = RuntimeEnvironment.getApplication() as App
    private val prefs get() = app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

    /**
     * With the default 0, only tasks already due are run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** MainActivity started the way the splash screen starts it. */
    private fun startMain(): MainActivity = Robolectric
        .buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        .also { idle() }

    private fun MainActivity.nav() = findNavController(R.id.nav_host_fragment_activity_main)
    private fun MainActivity.at() = nav().currentDestination!!.id
    private fun MainActivity.arg(key: String) = nav().currentBackStackEntry!!.arguments!!.get(key)
    /**
     * Picks the latest fragment of type T in the host's list, so a dialog on top of a screen is
     * found.
     */
    private inline fun <reified T : Fragment> MainActivity.shown(): T =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<T>().last()
    private fun Fragment.view(id: Int): View = requireView().findViewById(id)
    private fun Fragment.text(id: Int) = (view(id) as TextView).text.toString()
    private fun View.button(): Button = findViewById(R.id.button)

    /** A module screen done with its work hands over to the loader with its END value. */
    private fun MainActivity.finishModule(module: SplashDestination) {
        // Ten seconds of looper time cover the loader's timed run and the navigation after it.
        nav().navigate(HomeFragmentDirections.actionHomeToSplashModule(module))
        idle(10_000)
    }

    /** Activities started from [activity], oldest first (the shadow hands out the newest first). */
    private fun startedIntents(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList().reversed()

    /**
     * Sets the op for this app's own uid and package.
     */
    private fun setAppOp(op: String, mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(op, android.os.Process.myUid(), app.packageName, mode)

    @Test
    fun `J11 loader shows the module, counts to 100 percent and opens the module screen`() {
        val main = startMain()
        // Starts module_1 through the same entry a service event uses.
        main.handleEventFromService(R.id.module_1)
        idle(300)
        val loader = main.shown<SplashModuleFragment>()
        assertEquals(app.getString(R.string.search_threats_title), loader.text(R.id.text_view_toolbar_title))
        assertEquals(app.getString(R.string.search_threats_description), loader.text(R.id.text_view_splash_description))

        var lastShown = ""
        // Up to 200 passes of 50 ms. While the loader is still shown its percent text is read, so
        // lastShown ends with its final value before the loader routes on.
        repeat(200) { if (main.at() == R.id.splash_module) lastShown = loader.text(R.id.text_view_progress_percent).also { idle(50) } }
        assertEquals("100%", lastShown)
        // Reaching the end of the loader writes the full-screen-ad time.
        assertTrue(prefs.contains("fullscreen_ad_showed"))
        assertEquals(R.id.threat_search, main.at())
    }

    @Test
    fun `J12 success shows completion text and cards, a card routes, back returns home`() {
        // Stored in list-string form, with BIG_FILE_END first.
        prefs.edit().putString(
            "user_list_destination",
            "[BIG_FILE_END, SPEED_WORK_END, BATTERY_OPTIMIZE_END, TIKTOK_CLEANING_END, SEARCH_THREAT_END, " +
                "SPEAKER_CLEANING_END, SCREEN_CHECK_END, SYSTEM_INFO, DATA_LEAK_END]"
        ).commit()
        val main = startMain()
        main.finishModule(SplashDestination.BIG_FILE_END)
        assertEquals(R.id.success, main.at())
        // The moduleName argument carries the module's title string.
        assertEquals(app.getString(R.string.big_file_title), main.arg("moduleName"))
        assertEquals(SplashDestination.BIG_FILE_END, main.arg("module"))

        val success = main.shown<SuccessFragment>()
        assertEquals(
            app.getString(R.string.successful_work_completion) + "«" + app.getString(R.string.big_file_title) + "»",
            success.text(R.id.text_view_description)
        )
        // Start param 0 hides phone boost, battery and TikTok; the finished module moves to the end.
        val cards = listOf(R.id.module_1, R.id.module_2, R.id.module_3, R.id.module_4, R.id.module_5, R.id.module_6)
            .map { success.view(it) }
        val names = cards.map { it.findViewById<TextView>(R.id.text_view_module_name).text.toString() }
        // Both sides are sorted, so only which modules appear is checked, not their order.
        assertEquals(
            listOf(
                R.string.threat_search_module, R.string.speaker_cleaning_module, R.string.screen_checking_module,
                R.string.system_info_module, R.string.data_leak_module, R.string.big_file_module
            ).map { app.getString(it) }.sorted(),
            names.sorted()
        )
        // BIG_FILE_END has moved from the front of the stored list to its end.
        assertTrue(prefs.getString("user_list_destination", "")!!.endsWith("DATA_LEAK_END, BIG_FILE_END]"))

        // The threat search card opens its loader with the START value.
        cards[names.indexOf(app.getString(R.string.threat_search_module))].performClick()
        idle()
        assertEquals(R.id.splash_module, main.at())
        assertEquals(SplashDestination.SEARCH_THREAT_START, main.arg("module"))

        // Pops the loader back to success; the system back then leaves success for home without
        // finishing the activity.
        main.nav().popBackStack()
        idle()
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.home, main.at())
        assertFalse(main.isFinishing)
    }

    @Test
    fun `J13 rate prompt, agree, stars enable rating and thank the user`() {
        // The first-run flag and a count of 2 make this success view open the rate dialog.
        prefs.edit().putBoolean("first_input_need_rate_param", true).putInt("success_fragment_count_views", 2).commit()
        val before = System.currentTimeMillis()
        val main = startMain()
        main.finishModule(SplashDestination.SPEAKER_CLEANING_END)
        assertEquals(R.id.rate_dialog, main.at())
        // Showing the prompt pushes its next showing at least two days ahead.
        assertTrue(prefs.getLong("next_time_show_rate_dialog", 0) >= before + TimeUnit.DAYS.toMillis(2))

        // Agree stores the like and opens the stars dialog.
        main.shown<RateAppDialogFragment>().view(R.id.agree_button).performClick()
        idle()
        assertTrue(prefs.getBoolean("user_liked_app", false))
        assertEquals(R.id.stars_dialog, main.at())

        val stars = main.shown<RateStarsDialogFragment>()
        val rate = stars.view(R.id.rate_button_layout).button()
        // The rate button stays off until the bar holds a rating.
        assertFalse(rate.isEnabled)
        (stars.view(R.id.rating_bar) as RatingBar).rating = 3f
        assertTrue(rate.isEnabled)
        // Rating thanks the user and locks the bar.
        rate.performClick()
        assertEquals(app.getString(R.string.thank_you_for_your_rating), stars.text(R.id.text_view_description))
        assertFalse(stars.view(R.id.rating_bar).isEnabled)

        stars.view(R.id.back_button_layout).also { assertEquals(View.VISIBLE, it.visibility) }.button().performClick()
        idle()
        assertEquals(R.id.success, main.at())
        // Go back pops the dialogs; DialogFragment drops the dialog's own dismiss listener when it
        // dismisses itself, so the like stored by Agree stays.
        assertTrue(prefs.getBoolean("user_liked_app", false))
    }

    @Test
    fun `J13 back after rating keeps the like given by agree`() {
        prefs.edit().putBoolean("first_input_need_rate_param", true).putInt("success_fragment_count_views", 2).commit()
        val main = startMain()
        main.finishModule(SplashDestination.SPEAKER_CLEANING_END)
        main.shown<RateAppDialogFragment>().view(R.id.agree_button).performClick()
        idle()
        val stars = main.shown<RateStarsDialogFragment>()
        (stars.view(R.id.rating_bar) as RatingBar).rating = 5f
        stars.view(R.id.rate_button_layout).button().performClick()
        // Leaves through the dialog's own back press rather than its button.
        stars.requireDialog().onBackPressed()
        idle()
        assertEquals(R.id.success, main.at())
        assertTrue(prefs.getBoolean("user_liked_app", false))
    }

    @Test
    fun `J14 permission dialog opens the settings screen with SettingsPermissionActivity on top and routes on return`() {
        // Refusing write settings makes module_2's card open the permission dialog.
        setAppOp(AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.MODE_ERRORED)
        val main = startMain()
        main.handleEventFromService(R.id.module_2)
        idle()
        assertEquals(R.id.permission_dialog, main.at())
        main.shown<PermissionDialogFragment>().view(R.id.continue_button).performClick()
        idle()
        // Two activities are started: the settings screen first, then SettingsPermissionActivity
        // on top.
        val started = startedIntents(main)
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started[0].action)
        assertEquals("package:" + app.packageName, started[0].dataString)
        assertEquals(SettingsPermissionActivity::class.java.name, started.last().component!!.className)

        setAppOp(AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.MODE_ALLOWED)
        // The op is now allowed but the result comes back canceled, yet the flow still routes on,
        // so routing follows the op state rather than the result code.
        shadowOf(main).receiveResult(started[0], Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(R.id.splash_module, main.at())
        assertEquals(SplashDestination.BATTERY_OPTIMIZE_START, main.arg("module"))

        // A file module asks for all-files access.
        main.nav().popBackStack(R.id.home, false)
        main.nav().navigate(HomeFragmentDirections.actionHomeToPermissionDialog(SplashDestination.BIG_FILE_START))
        idle()
        main.shown<PermissionDialogFragment>().view(R.id.continue_button).performClick()
        idle()
        // The earlier intents were drained by the first call, so only the new ones are read.
        val files = startedIntents(main)
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, files[0].action)
        assertEquals(SettingsPermissionActivity::class.java.name, files.last().component!!.className)
    }

    @Test
    fun `J15 no-network dialog stays open on retry until a connection is back`() {
        val main = startMain()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // A null active network means no connection.
        connectivity.setActiveNetworkInfo(null)
        main.nav().navigate(HomeFragmentDirections.actionHomeToNetworkException(NetworkType.TYPE_NOT_CONNECTED))
        idle()
        val dialog = main.shown<NetworkExceptionDialogFragment>()
        assertEquals(app.getString(R.string.check_network_connection), dialog.text(R.id.text_view_title))

        val retry = dialog.view(R.id.check_network_button_layout).button()
        retry.performClick()
        assertEquals(View.VISIBLE, dialog.view(R.id.progress_bar).visibility)
        // Still offline after two seconds, so the dialog stays, with retry shown again and the
        // progress bar hidden.
        idle(2000)
        assertEquals(R.id.network_exception, main.at())
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals(View.GONE, dialog.view(R.id.progress_bar).visibility)

        // A connected mobile network is now active, so the next retry closes the dialog and
        // returns home.
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true)
        )
        retry.performClick()
        idle(2000)
        assertEquals(R.id.home, main.at())
    }

    @Test
    fun `permission results route by what the user allowed`() {
        setAppOp(AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.MODE_ERRORED)
        val main = startMain()
        // Write settings still refused on return: the dialog closes.
        main.handleEventFromService(R.id.module_2)
        idle()
        main.shown<PermissionDialogFragment>().view(R.id.continue_button).performClick()
        idle()
        // The op is still refused on return, so the dialog closes back to home.
        shadowOf(main).receiveResult(startedIntents(main)[0], Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(R.id.home, main.at())

        // A runtime permission already granted continues to the module.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        main.nav().navigate(HomeFragmentDirections.actionHomeToPermissionDialog(SplashDestination.SYSTEM_INFO))
        idle()
        main.shown<PermissionDialogFragment>().view(R.id.continue_button).performClick()
        idle()
        assertEquals(R.id.splash_module, main.at())
        assertEquals(SplashDestination.SYSTEM_INFO, main.arg("module"))
    }

    @Test
    fun `rate prompt waits for the second success view and for its two-day delay`() {
        // Only the first-run flag is set; the view counter starts absent.
        prefs.edit().putBoolean("first_input_need_rate_param", true).commit()
        val main = startMain()
        main.finishModule(SplashDestination.SCREEN_CHECK_END)
        assertEquals(R.id.success, main.at())
        // One success view leaves the counter at 2 and shows success rather than the rate dialog.
        assertEquals(2, prefs.getInt("success_fragment_count_views", 0))

        // The counter is past 2, but the next showing lies 60 s ahead, so success is shown again
        // without the prompt.
        prefs.edit().putInt("success_fragment_count_views", 3)
            .putLong("next_time_show_rate_dialog", System.currentTimeMillis() + 60_000).commit()
        main.nav().popBackStack(R.id.home, false)
        main.finishModule(SplashDestination.SCREEN_CHECK_END)
        assertEquals(R.id.success, main.at())
        // The counter keeps counting on each success view.
        assertEquals(4, prefs.getInt("success_fragment_count_views", 0))
    }
}
