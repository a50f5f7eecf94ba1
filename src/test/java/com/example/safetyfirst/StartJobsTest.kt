/*
 * Robolectric tests of the launcher screen FirstInputActivity: consent and links, re-entry with
 * its loading count, the install referrer, the location lookup and ads. A fresh BackendStandIn
 * serves each test, as in ShellScreensTest. storeAnswers makes a bind to the Play Store's referrer
 * service answer with a chosen string. waitFor polls in real time while pumping the main looper,
 * because the backend answers come from other threads.
 */
package com.example.safetyfirst

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import org.robolectric.RuntimeEnvironment
import com.example.safetyfirst.databinding.FragmentSplashBinding
import com.example.safetyfirst.presentation.AppPrefs
import com.example.safetyfirst.stubs.BackendStandIn
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

/** J01-J04 and J38: the launcher, consent, re-entry, install referrer, location and ads. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val prefs get() = app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    /**
     * Replaced before each test and stopped after it.
     */
    private lateinit var server: BackendStandIn

    @Before fun startServer() {
        server = BackendStandIn.start(0)
        System.setProperty("safetyfirst.backend", server.baseUrl())
    }

    @After fun stopServer() = server.stop()

    private fun launch(): FirstInputActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Fails if the manifest's launcher entry is anything other than FirstInputActivity.
        assertEquals(FirstInputActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(FirstInputActivity::class.java, intent).setup().get()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    private fun splash(activity: FirstInputActivity) = FragmentSplashBinding.bind(
        activity.findViewById<View>(R.id.image_view_logo).parent as View)

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Sleeps 50 ms of wall time so background threads can progress, then runs 10 ms of
        // main-looper tasks. It gives up after 10 s of real time and then fails the final assert.
        while (!what() && System.currentTimeMillis() < end) { Thread.sleep(50); idle(10) }
        assertTrue(what())
    }

    @Test fun consentEnablesActivateAndStoresTheFirstEntry() {
        val activity = launch()
        val binding = splash(activity)
        val button = binding.activateButtonLayout.button
        assertFalse(button.isEnabled)
        binding.privacyPolicyLayout.checkbox.performClick()
        assertTrue(button.isEnabled)

        val text = binding.privacyPolicyLayout.textViewTitle.text as Spanned
        // Links are clicked in the order they appear in the text. The reversed pair read back must
        // then be privacy first, terms second.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        links.forEach { it.onClick(binding.privacyPolicyLayout.textViewTitle) }
        val opened = listOf(shadowOf(app).nextStartedActivity.dataString, shadowOf(app).nextStartedActivity.dataString).reversed()
        assertEquals(listOf(AppPrefs.APP_PRIVACY_POLICY.value, AppPrefs.APP_TERMS.value), opened)

        button.performClick()
        idle(100)
        assertFalse(prefs.getBoolean("is_first_entry", true))
        // Activation stores the device language as default_locale.
        assertEquals(java.util.Locale.getDefault().language, prefs.getString("default_locale", null))
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_first_input)
        assertEquals(R.id.first_check_fragment, nav.currentDestination!!.id)
    }

    @Test fun reEntryShowsLoadingThenOpensMainActivityAndCountsSessions() {
        prefs.edit().putBoolean("is_first_entry", false).putInt("session_count", 2).commit()
        val activity = launch()
        // The count goes from 2 to 3 during launch, before any idling.
        assertEquals(3, prefs.getInt("session_count", 0))
        idle(1000)
        val percent = splash(activity).textViewProgressPercent.text.toString()
        // For example "Loading 42%", with the word taken from R.string.loading.
        assertTrue(percent, Regex("${app.getString(R.string.loading)} \\d+%").matches(percent))
        // After 1 s MainActivity has not started yet.
        assertNull(shadowOf(app).nextStartedActivity)
        // Waits up to 150 × 100 ms = 15 s of virtual time for the launcher to finish.
        repeat(150) { if (!activity.isFinishing) idle(100) }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** A Play Store that answers the install-referrer binding with [referrer], as the device would. */
    private fun storeAnswers(referrer: String) {
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val bind = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(store)
        // Installs the store package and makes the bind intent resolve to its service. bindService
        // for that intent then connects to the binder below.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = store.packageName; @Suppress("DEPRECATION") versionCode = 80837300
        })
        shadowOf(app.packageManager).addResolveInfoForIntent(bind, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = store.packageName; name = store.className }
        })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store,
            object : IGetInstallReferrerService.Stub() {
                // Answers every request with a Bundle whose install_referrer is the given string.
                override fun c(request: Bundle): Bundle {
                    // Robolectric reports an unbind as a disconnection, on which the app reconnects:
                    // this store answers one connection only.
                    shadowOf(app).declareActionUnbindable(bind.action)
                    return Bundle().apply { putString("install_referrer", referrer) }
                }
            })
    }

    @Test fun installReferrerSetsStartParamsAndReachesTheBackend() {
        storeAnswers("start=3&need_rate_window=true")
        launch()
        idle(100)
        // From "start=3&need_rate_window=true" the start param becomes 3 and the rate flag true,
        // and all four remote_config flags are set.
        assertEquals(3, prefs.getInt("first_input_start_param", 0))
        assertTrue(prefs.getBoolean("first_input_need_rate_param", false))
        listOf("battery", "processes", "tiktok", "threats").forEach {
            assertTrue(it, prefs.getBoolean("remote_config_$it", false))
        }
        waitFor { server.referrers().isNotEmpty() }
        // Exactly one referrer is posted to the backend.
        assertTrue(server.referrers().single().contains("start=3"))
    }

    @Test fun referrerWhoseStartSegmentIsNoNumberLeavesStartParamZeroAndIsPosted() {
        storeAnswers("utm_source=ads&utm_campaign=start_offer")
        launch()
        idle(100)
        // The default -1 would show if the key were missing, so 0 proves the key was written.
        assertEquals(0, prefs.getInt("first_input_start_param", -1))
        waitFor { server.referrers().isNotEmpty() }
        assertTrue(server.referrers().single().contains("start_offer"))
    }

    @Test fun locationAnswerIsStoredAndShown() {
        launch()
        // Waits for the provider, then checks the three values the local backend answered for this
        // loopback address.
        waitFor { prefs.getString("user_provider", null) != null }
        assertEquals("127.0.0.1", prefs.getString("user_ip_address", null))
        assertEquals("Loopback City, Localland", prefs.getString("user_location", null))
        assertEquals("Local Test Network", prefs.getString("user_provider", null))
    }

    @Test fun adsLetTheLauncherRunAndAppOpenAdWaitsFifteenSeconds() {
        val activity = launch()
        idle(100)
        assertNotNull(activity.findViewById<View>(R.id.adView))
        ShadowLog.clear()
        // The last full-screen ad was 5 s ago, under 15 s, so no "not ready" log may appear. At 20
        // s, over 15 s, one must.
        prefs.edit().putLong("fullscreen_ad_showed", System.currentTimeMillis() - 5_000).commit()
        app.onMoveToForeground()
        assertTrue(ShadowLog.getLogsForTag("TAG").none { it.msg.contains("not ready") })
        prefs.edit().putLong("fullscreen_ad_showed", System.currentTimeMillis() - 20_000).commit()
        app.onMoveToForeground()
        assertTrue(ShadowLog.getLogsForTag("TAG").any { it.msg.contains("not ready") })
    }
}
