/*
 * Hosts the main screen: a three-page pager driven by a bottom navigation bar, a navigation graph
 * for module screens, and a banner ad. In onCreate it loads the banner and listens for button
 * events from a running foreground service. Only when the stored start parameter is positive does
 * it also schedule three delayed one-time notification jobs, register package and Wi-Fi broadcast
 * receivers, and route a notification type from the launching intent. Service buttons and
 * notification types both end in navigateSafe calls that pick a module splash, a permission dialog
 * or a network error screen, depending on granted permissions and connectivity. On each resume,
 * initView wires the bottom bar to the pager and installs the destination listener that decides
 * which of pager, bar and banner are visible.
 */
package com.example.safetyfirst

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.data.network.Network
import com.example.safetyfirst.data.network.NetworkType
import com.example.safetyfirst.databinding.ActivityMainBinding
import com.example.safetyfirst.presentation.IBannerView
import com.example.safetyfirst.presentation.main.HomeFragmentDirections
import com.example.safetyfirst.presentation.main.HomeViewPagerAdapter
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.notification.APP_NAME_KEY
import com.example.safetyfirst.presentation.notification.AppListenerWork
import com.example.safetyfirst.presentation.notification.DailyNotifyWork
import com.example.safetyfirst.presentation.notification.NewWifiConnectWork
import com.example.safetyfirst.presentation.notification.WeeklyDataLeakWork
import com.example.safetyfirst.presentation.notification.WeeklySpeakerNotifyWork
import com.example.safetyfirst.presentation.service.NotificationUtil.BUTTON_ID
import com.example.safetyfirst.utils.getConnectionType
import com.example.safetyfirst.utils.hasPermissionToReadNetworkHistory
import com.example.safetyfirst.utils.isLocationAllowed
import com.example.safetyfirst.utils.isReadExternalAllowed
import com.example.safetyfirst.utils.isUsageAccessAllowed
import com.example.safetyfirst.utils.isWriteExternalAllowed
import com.example.safetyfirst.utils.navigateSafe
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

/**
 * Intent extra key whose Int value is the ordinal of a SplashDestination. A missing extra reads as
 * -1, which matches no branch of handleEventFromNotification.
 */
const val NOTIFICATION_TYPE = "NOTIFICATION_TYPE"
/**
 * Preference key that wifiReceiver sets to true on the first connected broadcast. Once it is true,
 * onCreate no longer registers the Wi-Fi receiver.
 */
const val STARTED_WIFI_RECEIVER = "started_wifi_receiver"

class MainActivity : AppCompatActivity(R.layout.activity_main), IBannerView {

    /**
     * Bottom-bar item checked by the last page selection; null until the pager first reports a
     * selected page.
     */
    private var previousMenuItem: MenuItem? = null
    private val binding: ActivityMainBinding by viewBinding(CreateMethod.BIND)
    private val navController by lazy { findNavController(R.id.nav_host_fragment_activity_main) }
    /**
     * Three pages, matching the tab indices 0, 1 and 2 that the item listener in initView selects.
     */
    private val adapter by lazy { HomeViewPagerAdapter(this, 3) }
    private val sharedPreferences by lazy { getSharedPreferences("user_prefs", Context.MODE_PRIVATE) }
    /**
     * Lazy, so the stored value is read once per activity instance; a value written later is seen
     * only by a new instance. Only values above 0 enable scheduling, receivers and notification
     * routing.
     */
    private val startParam by lazy { sharedPreferences.getInt("first_input_start_param", 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before anything is registered, so a true value written by wifiReceiver in an
        // earlier session keeps the receiver from being registered again.
        val startedWifiReceiver = sharedPreferences.getBoolean(STARTED_WIFI_RECEIVER, false)

        initAdMob()
        // Runs regardless of startParam, so service buttons and a BUTTON_ID extra on the launching
        // intent are handled even when the start parameter is 0.
        subscribeService()

        if (startParam > 0) {
            // Each of these schedulers uses ExistingWorkPolicy.KEEP under a fixed unique name.
            // Repeated onCreate calls therefore leave a pending request untouched instead of
            // restarting its delay.
            scheduleDailyDeepCleaningNotification()
            scheduleWeeklySpeakerCleaningNotification()
            scheduleWeeklyDataLeakNotification()

            registerAppListenerReceiver()
            if (!startedWifiReceiver){
                registerWifiReceiver()
            }

            // Taken from the intent that created the activity; -1 when the extra is absent.
            val notificationType = intent.getIntExtra(NOTIFICATION_TYPE, -1)
            handleEventFromNotification(notificationType)
        }
        // Set after all other onCreate work, so the flag is true only until this instance's first
        // onCreate finishes.
        runOnce = false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the adapter assignment and the listener registrations below
        // happen again each time the activity returns to the foreground.
        initView()
        hideSystemNavMenu()
    }

    private fun registerWifiReceiver() {
        val filter = IntentFilter()
        filter.addAction("android.net.wifi.STATE_CHANGE")
        // unregisterReceiver throws when the receiver is not registered. Wrapping it lets the
        // method drop any earlier registration and then register once, so calling it twice does
        // not leave two registrations.
        runCatching { unregisterReceiver(wifiReceiver) }
        registerReceiver(wifiReceiver, filter)
    }

    private fun registerAppListenerReceiver() {
        val filter = IntentFilter()
        filter.addAction("android.intent.action.PACKAGE_ADDED")
        filter.addAction("android.intent.action.PACKAGE_REMOVED")
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        filter.addDataScheme("package")
        runCatching { unregisterReceiver(appListenerReceiver) }
        registerReceiver(appListenerReceiver, filter)
    }

    private fun subscribeService() {
        lifecycleScope.launch {
            // If the service instance is null when the coroutine starts, the coroutine ends and
            // this activity collects no service events; the property is not read again later.
            val mutableFlow = App.foregroundPermanentService?.mutableFlow ?: return@launch
            // collect suspends for as long as lifecycleScope is active, so events keep arriving
            // until the activity is destroyed.
            mutableFlow.collect { handleEventFromService(it.id) }
        }
        // Covers the case where a service button launched the activity itself; -1 means no button
        // id was passed.
        val id = intent.getIntExtra(BUTTON_ID, -1)
        if (id != -1) handleEventFromService(id)
    }

    /**
     * Maps four module button ids to destinations and ignores any other id. Each branch checks its
     * prerequisites first. When one is missing, it opens the permission dialog or network error
     * screen with the same SplashDestination, so that screen knows which module was requested.
     */
    fun handleEventFromService(buttonId: Int) {
        when (buttonId) {

            R.id.module_1 -> {
                val action = HomeFragmentDirections
                    .actionHomeToSplashModule(SplashDestination.SEARCH_THREAT_START)
                navController.navigateSafe(action)
            }

            R.id.module_2 -> {
                // Settings.System.canWrite reports whether the app may modify system settings;
                // without that permission the dialog is shown instead.
                val action = if (Settings.System.canWrite(this)) {
                    HomeFragmentDirections
                        .actionHomeToSplashModule(SplashDestination.BATTERY_OPTIMIZE_START)
                } else {
                    HomeFragmentDirections
                        .actionHomeToPermissionDialog(SplashDestination.BATTERY_OPTIMIZE_START)
                }
                navController.navigateSafe(action)
            }

            R.id.module_3 -> {
                val action = if (isUsageAccessAllowed()) {
                    HomeFragmentDirections
                        .actionHomeToSplashModule(SplashDestination.SPEED_WORK_START)
                } else {
                    HomeFragmentDirections
                        .actionHomeToPermissionDialog(SplashDestination.SPEED_WORK_START)
                }
                navController.navigateSafe(action)
            }

            R.id.module_4 -> {
                // Connection type is checked before permissions, so off Wi-Fi the user sees the
                // Wi-Fi error even when a permission is also missing.
                if (getConnectionType() != NetworkType.TYPE_WIFI) {
                    val action = HomeFragmentDirections
                        .actionHomeToNetworkException(NetworkType.TYPE_WIFI)
                    navController.navigateSafe(action)
                } else if (this.isLocationAllowed() && this.hasPermissionToReadNetworkHistory()) {
                    val action = HomeFragmentDirections
                        .actionHomeToSplashModule(SplashDestination.WIFI_CHECK_START)
                    navController.navigateSafe(action)
                } else {
                    val action = HomeFragmentDirections
                        .actionHomeToPermissionDialog(SplashDestination.WIFI_CHECK_START)
                    navController.navigateSafe(action)
                }
            }

        }
    }

    private fun handleEventFromNotification(notificationType: Int) {
        // Branch keys are enum ordinals, so the sender must put SplashDestination.ordinal into
        // NOTIFICATION_TYPE. Reordering the enum changes which branch a given value selects.
        when (notificationType) {

            SplashDestination.DEEP_CLEANING_START.ordinal -> {
                // From Android 11 (API 30) the check is all-files access through
                // isExternalStorageManager. Below that, both the read and the write external
                // storage permissions must be granted.
                val isEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    Environment.isExternalStorageManager() else
                    this.isReadExternalAllowed() && this.isWriteExternalAllowed()

                if (isEnabled) {
                    // Goes straight to the deep cleaning destination rather than through the
                    // splash module that the other branches use.
                    val action = HomeFragmentDirections.actionHomeToDeepCleaning()
                    navController.navigateSafe(action)
                } else {
                    val action = HomeFragmentDirections
                        .actionHomeToPermissionDialog(SplashDestination.DEEP_CLEANING_START)
                    navController.navigateSafe(action)
                }
            }

            SplashDestination.SPEAKER_CLEANING_START.ordinal -> {
                val action = HomeFragmentDirections
                    .actionHomeToSplashModule(SplashDestination.SPEAKER_CLEANING_START)
                navController.navigateSafe(action)
            }

            SplashDestination.DATA_LEAK_EMAIL.ordinal -> {
                // The data leak check needs any connection, not Wi-Fi, so failure reports
                // TYPE_NOT_CONNECTED.
                if (Network.checkConnectivity(this)) {
                    val action = HomeFragmentDirections
                        .actionHomeToSplashModule(SplashDestination.DATA_LEAK_EMAIL)
                    navController.navigateSafe(action)
                } else {
                    val action = HomeFragmentDirections
                        .actionHomeToNetworkException(NetworkType.TYPE_NOT_CONNECTED)
                    navController.navigateSafe(action)
                }
            }

            // Same three-way decision as the module_4 branch of handleEventFromService: Wi-Fi
            // first, then both permissions.
            SplashDestination.WIFI_CHECK_START.ordinal -> {
                if (getConnectionType() != NetworkType.TYPE_WIFI) {
                    val action = HomeFragmentDirections
                        .actionHomeToNetworkException(NetworkType.TYPE_WIFI)
                    navController.navigateSafe(action)
                } else if (this.isLocationAllowed() && this.hasPermissionToReadNetworkHistory()) {
                    val action = HomeFragmentDirections
                        .actionHomeToSplashModule(SplashDestination.WIFI_CHECK_START)
                    navController.navigateSafe(action)
                } else {
                    val action = HomeFragmentDirections
                        .actionHomeToPermissionDialog(SplashDestination.WIFI_CHECK_START)
                    navController.navigateSafe(action)
                }
            }

            SplashDestination.SEARCH_THREAT_START.ordinal -> {
                val action = HomeFragmentDirections
                    .actionHomeToSplashModule(SplashDestination.SEARCH_THREAT_START)
                navController.navigateSafe(action)
            }

        }
    }

    private fun initView() {
        // setupWithNavController installs its own item selection listener. The listener set just
        // below replaces it, so tapping a tab changes the pager page rather than the navigation
        // destination.
        binding.navView.setupWithNavController(navController)
        binding.viewPager.adapter = adapter

        binding.navView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.home -> binding.viewPager.currentItem = 0
                R.id.services -> binding.viewPager.currentItem = 1
                R.id.settings -> binding.viewPager.currentItem = 2
            }
            // Returning false leaves the tapped item unchecked at this point; the checked state is
            // set in onPageSelected once the page actually changes.
            false
        }

        // Decides per destination which views are visible. Home tabs show the pager and bar
        // without the banner. Success, language and rate dialog hide all three. Permission and
        // network error keep the bar. splash_module and any unlisted id show only the banner.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.home, R.id.services, R.id.settings, R.id.main_navigation -> {
                    binding.navView.visibility = View.VISIBLE
                    binding.adView.visibility = View.GONE
                    binding.viewPager.visibility = View.VISIBLE
                }
                R.id.success, R.id.language, R.id.rate_dialog -> {
                    binding.adView.visibility = View.GONE
                    binding.navView.visibility = View.GONE
                    binding.viewPager.visibility = View.GONE
                }
                // Pager visibility is not touched here, so it stays as the previous destination
                // left it.
                R.id.permission_dialog, R.id.network_exception -> {
                    binding.navView.visibility = View.VISIBLE
                    binding.adView.visibility = View.GONE
                }
                R.id.splash_module -> {
                    binding.viewPager.visibility = View.GONE
                    binding.navView.visibility = View.GONE
                    binding.adView.visibility = View.VISIBLE
                }
                else -> {
                    binding.viewPager.visibility = View.GONE
                    binding.navView.visibility = View.GONE
                    binding.adView.visibility = View.VISIBLE
                }
            }
        }

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // setChecked returns the item, so the elvis branch runs only while
                // previousMenuItem is null and unchecks item 0. Example: the first switch to page
                // 2 unchecks item 0, checks item 2 and stores it; a later switch to page 1
                // unchecks item 2.
                previousMenuItem?.setChecked(false) ?: binding.navView.menu.getItem(0)
                    .setChecked(false)
                binding.navView.menu.getItem(position).setChecked(true)
                previousMenuItem = binding.navView.menu.getItem(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun hideSystemNavMenu() {
        val decorView = window.decorView
        // Re-applied on each resume so the navigation bar is hidden again when the activity comes
        // back to the foreground. IMMERSIVE_STICKY lets a swipe reveal it temporarily.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun initAdMob() {
        // Called once from onCreate. The three outcome events below share this name and these keys
        // and differ only in the last value.
        AnalyticsSender().sendEvent("ad_impression", "type", "banner", "call")
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)

        // Only clicks, load failures and impressions are reported; the remaining callbacks are
        // empty.
        binding.adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                AnalyticsSender().sendEvent("ad_impression", "type", "banner", "click")
            }

            override fun onAdFailedToLoad(e: LoadAdError) {
                AnalyticsSender().sendEvent("ad_impression", "type", "banner", "fail")
            }

            override fun onAdImpression() {
                AnalyticsSender().sendEvent("ad_impression", "type", "banner", "success")
            }

            override fun onAdLoaded() {}
            override fun onAdOpened() {}
            override fun onAdClosed() {}
        }
    }

    override fun hideBanner() {
        binding.adView.visibility = View.GONE
    }

    override fun showBanner() {
        binding.adView.visibility = View.VISIBLE
    }

    /**
     * REPLACE cancels a pending request with the same name, so a burst of connection broadcasts
     * leaves a single NewWifiConnectWork job.
     */
    private fun scheduleNewWifiConnectionNotification() {
        val workManager = WorkManager.getInstance(this)
        val request = OneTimeWorkRequest
            .Builder(NewWifiConnectWork::class.java)
            .build()

        workManager
            .beginUniqueWork(
                NewWifiConnectWork.NOTIFICATION_WORK,
                ExistingWorkPolicy.REPLACE,
                request
            )
            .enqueue()
    }

    private val wifiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reads the NetworkInfo object that STATE_CHANGE broadcasts carry under this key.
            val networkInfo = intent.extras?.get("networkInfo") as NetworkInfo
            if(networkInfo.state == NetworkInfo.State.CONNECTED) {
                // Written before scheduling, so later onCreate calls skip registering this
                // receiver.
                sharedPreferences.edit().putBoolean(STARTED_WIFI_RECEIVER, true).apply()
                scheduleNewWifiConnectionNotification()
                // wifi connected
            }
        }
    }

    /**
     * Schedules one DailyNotifyWork for the next 15:00 local time. Example: at 16:30 today's 15:00
     * has passed, so the target moves 24 hours to tomorrow's 15:00 and initialDelay is 22.5 hours.
     * At 09:00 the delay is 6 hours.
     */
    private fun scheduleDailyDeepCleaningNotification() {
        val workManager = WorkManager.getInstance(this)

        val currentTime = Calendar.getInstance()
        // Milliseconds are not reset, so the target keeps the current millisecond value and the
        // delay comes out in whole seconds.
        val notificationTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 15)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        if (notificationTime.before(currentTime)) {
            notificationTime.add(Calendar.HOUR_OF_DAY, 24)
        }

        // Not negative after the adjustment above, because a past target has been moved forward a
        // day.
        val initialDelay = notificationTime.timeInMillis - currentTime.timeInMillis

        val workRequest = OneTimeWorkRequest
            .Builder(DailyNotifyWork::class.java)
            .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
            .build()

        workManager
            .beginUniqueWork(DailyNotifyWork.NOTIFICATION_WORK, ExistingWorkPolicy.KEEP, workRequest)
            .enqueue()
    }

    /**
     * Picks the next day-of-week number and sets 12:00:00 on it. Example: on a Tuesday (3) the
     * target is Wednesday (4). Saturday maps to Calendar.SUNDAY (1). On a Sunday the calendar is
     * first moved 24 hours forward, then Monday (2) is set.
     */
    private fun scheduleWeeklySpeakerCleaningNotification() {
        val workManager = WorkManager.getInstance(this)

        val currentTime = Calendar.getInstance()
        val notificationTime = Calendar.getInstance()

        val currentDay = currentTime.get(Calendar.DAY_OF_WEEK)

        val triggerDay = when(currentDay) {
            Calendar.SUNDAY -> {
                notificationTime.add(Calendar.HOUR_OF_DAY, 24)
                currentDay + 1
            }
            Calendar.SATURDAY -> Calendar.SUNDAY
            else -> currentDay + 1
        }

        // set(DAY_OF_WEEK) resolves within the calendar's current week, whose first day depends on
        // the locale. The before() check below moves a result that lies in the past forward by one
        // day.
        notificationTime.set(Calendar.DAY_OF_WEEK, triggerDay)
        notificationTime.set(Calendar.HOUR_OF_DAY, 12)
        notificationTime.set(Calendar.MINUTE, 0)
        notificationTime.set(Calendar.SECOND, 0)

        if (notificationTime.before(currentTime)) {
            notificationTime.add(Calendar.HOUR_OF_DAY, 24)
        }

        val initialDelay = notificationTime.timeInMillis - currentTime.timeInMillis

        val workRequest = OneTimeWorkRequest
            .Builder(WeeklySpeakerNotifyWork::class.java)
            .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
            .build()

        // KEEP discards this request while one with the same name is pending, so a newly computed
        // delay only takes effect after the previous work has finished.
        workManager
            .beginUniqueWork(WeeklySpeakerNotifyWork.NOTIFICATION_WORK, ExistingWorkPolicy.KEEP, workRequest)
            .enqueue()
    }

    /**
     * Targets 20:00 two days ahead by day-of-week number. Example: Monday (2) becomes Wednesday
     * (4), and Thursday (5) becomes Saturday (7). Friday, Saturday and Sunday first move the
     * calendar 72, 48 or 24 hours forward, then set Sunday, Monday or Tuesday.
     */
    private fun scheduleWeeklyDataLeakNotification() {
        val workManager = WorkManager.getInstance(this)

        val currentTime = Calendar.getInstance()
        val notificationTime = Calendar.getInstance()

        val currentDay = currentTime.get(Calendar.DAY_OF_WEEK)

        val triggerDay = when(currentDay) {
            Calendar.FRIDAY -> {
                notificationTime.add(Calendar.HOUR_OF_DAY, 72)
                Calendar.SUNDAY
            }
            Calendar.SATURDAY -> {
                notificationTime.add(Calendar.HOUR_OF_DAY, 48)
                Calendar.MONDAY
            }
            Calendar.SUNDAY -> {
                notificationTime.add(Calendar.HOUR_OF_DAY, 24)
                currentDay + 2
            }
            else -> currentDay + 2
        }

        notificationTime.set(Calendar.DAY_OF_WEEK, triggerDay)
        notificationTime.set(Calendar.HOUR_OF_DAY, 20)
        notificationTime.set(Calendar.MINUTE, 0)
        notificationTime.set(Calendar.SECOND, 0)

        if (notificationTime.before(currentTime)) {
            notificationTime.add(Calendar.HOUR_OF_DAY, 24)
        }

        val initialDelay = notificationTime.timeInMillis - currentTime.timeInMillis

        val workRequest = OneTimeWorkRequest
            .Builder(WeeklyDataLeakWork::class.java)
            .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
            .build()

        // The unique name here is a string literal rather than a constant on the worker class, so
        // any code that looks up or cancels this work must use the same string.
        workManager
            .beginUniqueWork("data_leak_notification_work", ExistingWorkPolicy.KEEP, workRequest)
            .enqueue()
    }

    /**
     * The null default lets the removal branch schedule the same work without an app name.
     */
    private fun scheduleAppInstallNotification(appName: String? = null) {
        val workManager = WorkManager.getInstance(this)

        val inputData = Data.Builder()
        // The stored value may be null, which is what AppListenerWork receives for removals.
        inputData.putString(APP_NAME_KEY, appName)

        val request = OneTimeWorkRequest
            .Builder(AppListenerWork::class.java)
            .setInputData(inputData.build())
            .build()

        // REPLACE lets the newest install or removal event supersede one that is still pending.
        workManager
            .beginUniqueWork(
                AppListenerWork.NOTIFICATION_WORK,
                ExistingWorkPolicy.REPLACE,
                request
            )
            .enqueue()
    }

    private val appListenerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED -> {
                    // For package broadcasts, the URI's scheme-specific part is the package name;
                    // a broadcast without data is ignored.
                    val packageName = intent.data?.schemeSpecificPart ?: return

                    // API 33 added the ApplicationInfoFlags overload; older versions take the int
                    // form. Both calls here pass no extra flags.
                    val appInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getApplicationInfo(
                            packageName,
                            PackageManager.ApplicationInfoFlags.of(0)
                        )
                    } else {
                        packageManager.getApplicationInfo(
                            packageName,
                            0
                        )
                    }

                    val appName = packageManager.getApplicationLabel(appInfo).toString()
                    // An install whose label equals "Google Play" schedules nothing. Every other
                    // label, and every removal, schedules AppListenerWork.
                    if (appName != "Google Play") {
                        scheduleAppInstallNotification(appName)
                    }
                }
                Intent.ACTION_PACKAGE_REMOVED -> {
                    scheduleAppInstallNotification()
                }
            }
        }
    }

    /**
     * Public and mutable; starts true and is cleared at the end of onCreate.
     */
    var runOnce: Boolean = true
}
