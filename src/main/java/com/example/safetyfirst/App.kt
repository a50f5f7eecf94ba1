/*
 * Sets up process-wide services when the application starts and decides when app-open ads appear
 * on return to the foreground. onCreate registers the class for activity callbacks and process
 * lifecycle events, initializes Firebase, Remote Config settings and analytics, then creates
 * AppOpenAdManager, which preloads an ad once the first-entry flag is false. onActivityStarted
 * tracks the visible activity while no ad is showing, and each process ON_START asks
 * needFullScreenAdShowed whether 15 seconds have passed before handing that activity to the
 * manager. Loaded ads, the bound service and Remote Config live in the companion object, shared
 * across the process.
 */
package com.example.safetyfirst

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.safetyfirst.presentation.AppPrefs
import com.example.safetyfirst.presentation.service.ForegroundPermanentService
import com.example.safetyfirst.presentation.splash.IS_FIRST_ENTRY
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import java.util.Calendar

/**
 * Minimum gap in milliseconds between foreground checks before an app-open ad may be shown; 15000
 * ms is 15 seconds.
 */
const val FULLSCREEN_AD_TIMEOUT: Long = 15000

/**
 * App-open ad unit that AppOpenAdManager.loadAd passes to AppOpenAd.load.
 */
const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

class App: Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private var appOpenAdManager: AppOpenAdManager? = null
    /**
     * Activity on which foreground ads are shown; onActivityStarted refreshes it only while no ad
     * is on screen, so activities started during an ad are ignored.
     */
    private var currentActivity: Activity? = null
    private val sharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Time of the last foreground check. When nothing is stored yet, the default is the current
     * time, so the first check sees an elapsed time near zero and shows no ad.
     */
    private val fullScreenAdShowedLastTime: Long
        get() = sharedPreferences.getLong("fullscreen_ad_showed", Calendar.getInstance().timeInMillis)

    private val currentTime: Long
        get() = Calendar.getInstance().timeInMillis

    override fun onCreate() {
        super.onCreate()

        // On API 28 and later, WebView data directories cannot be shared between processes, so any
        // process whose name differs from the package name gets its own suffix.
        if (Build.VERSION.SDK_INT >= 28) {
            val processName = Application.getProcessName()
            if (packageName != processName) WebView.setDataDirectorySuffix(processName)
        }

        registerActivityLifecycleCallbacks(this)
        initFirebase()
        initFirebaseRemoteConfig()
        initAnalytics()
        // Process-level ON_START events are delivered to onMoveToForeground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appOpenAdManager = AppOpenAdManager().also {
            // Preloads only after the first entry: the flag defaults to true, so a fresh install
            // loads no ad here.
            if (!sharedPreferences.getBoolean(IS_FIRST_ENTRY, true))
                it.loadAd(this)
        }
    }

    /**
     * Binds to ForegroundPermanentService with auto-create and also starts it as a foreground
     * service; the connection stores the service instance in the companion once a matching binder
     * arrives.
     */
    fun initService() {
        val connection: ServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                if (service is ForegroundPermanentService.Binder) {
                    foregroundPermanentService = service.getService()
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
            }
        }

        val intent = Intent(this, ForegroundPermanentService::class.java)
        bindService(intent, connection, Context.BIND_AUTO_CREATE)

        ContextCompat.startForegroundService(this, intent)
    }

    /**
     * Runs when the app as a whole comes to the foreground, and does nothing if no activity has
     * been recorded. Example: with the last check at 100000 and now at 110000, the gap is 10000 <
     * 15000, so no ad is shown, yet the stored time still moves to 110000; a return at 130000 then
     * gives 20000 and the ad is offered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        currentActivity?.let {
            if (needFullScreenAdShowed(currentTime))
                appOpenAdManager?.showAdIfAvailable(it)
        }
    }

    /**
     * Lets screens show the app-open ad with their own listener; does nothing if onCreate has not
     * yet created the manager.
     */
    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        Log.d("ASDASD", "showAdIfAvailable" + appOpenAdManager)
        appOpenAdManager?.showAdIfAvailable(activity, onShowAdCompleteListener)
    }

    // Records the given time as the last check and reports whether enough time passed since the previous one.
    private fun needFullScreenAdShowed(time: Long): Boolean {
        // The stored time is read before it is overwritten, so the gap is measured against the
        // previous check rather than this one.
        val elapsed = time - fullScreenAdShowedLastTime
        sharedPreferences.edit().putLong("fullscreen_ad_showed", time).apply()
        return elapsed >= FULLSCREEN_AD_TIMEOUT
    }

    private fun initAnalytics() {
        // The API key comes from AppPrefs; activity auto-tracking is enabled on the Application
        // instance.
        val config = YandexMetricaConfig.newConfigBuilder(AppPrefs.API_KEY_APP_METRICA.value).build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)
    }

    private fun initFirebase() {
        FirebaseApp.initializeApp(this)
    }

    private fun initFirebaseRemoteConfig() {
        // Remote Config values may be fetched from the server at most once per hour (3600 s); this
        // step only applies settings and starts no fetch.
        val configSettings = remoteConfigSettings {
             minimumFetchIntervalInSeconds = 3600
        }

        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    fun initAdMob() {
        // The interstitial load begins only in the initialization-complete callback, after the
        // Mobile Ads SDK is ready.
        MobileAds.initialize(this) { loadInterstitial() }
    }

    /**
     * Keeps the loaded interstitial in the companion's localInterstitialAd for other code; a
     * failed load clears it, so null means no interstitial is ready.
     */
    fun loadInterstitial() {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(this,"ca-app-pub-0000000000000000/1111111111", adRequest, object: InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                localInterstitialAd = interstitialAd
                Log.i(ContentValues.TAG, "onAdLoaded")
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.d(ContentValues.TAG, error.toString())
                localInterstitialAd = null
            }
        })
    }

    /**
     * Events reported to a caller of showAdIfAvailable. onShowAdComplete fires both when no ad is
     * ready and when an ad appears on screen, so callers can continue without waiting for
     * dismissal.
     */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
        fun onAdClicked()
        fun onAdDismissedFullScreenContent()
        fun onAdFailedToShowFullScreenContent()
    }

    /**
     * Holds the loading and showing flags for the single app-open ad, which itself lives in the
     * companion's appOpenAd.
     */
    inner class AppOpenAdManager() {
        var isLoadingAd = false
        var isShowingAd = false

        fun loadAd(context: Context) {
            // Skips the request while one is in flight or an ad is already held, so repeated calls
            // never start parallel loads.
            if (isLoadingAd || isAdAvailable()) {
                return
            }

            isLoadingAd = true
            val request = AdRequest.Builder().build()
            // Requests a portrait app-open ad; both callbacks clear isLoadingAd so a later call
            // can retry.
            AppOpenAd.load(
                context, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        Log.d("TAG", "Ad was loaded.")
                        appOpenAd = ad
                        isLoadingAd = false
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.d("TAG", loadAdError.message)
                        isLoadingAd = false
                        appOpenAd = null
                    }
                }
            )
        }

        private fun isAdAvailable(): Boolean {
            return appOpenAd != null
        }

        fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
            // Returns without notifying the listener, so a second caller gets no callback while an
            // ad is up.
            if (isShowingAd) {
                Log.d("TAG", "The app open ad is already showing.")
                return
            }

            // With no ad ready, the listener is told to continue at once, and a load starts so an
            // ad is ready next time.
            if (!isAdAvailable()) {
                Log.d("TAG", "The app open ad is not ready yet.")
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity)
                return
            }

            // Each ad is shown once: dismissal and show failure both clear it, reset isShowingAd
            // and load a replacement using the same activity.
            appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("TAG", "Ad dismissed fullscreen content.")
                    appOpenAd = null
                    isShowingAd = false

                    onShowAdCompleteListener.onAdDismissedFullScreenContent()
                    loadAd(activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d("TAG", adError.message)
                    appOpenAd = null
                    isShowingAd = false

                    onShowAdCompleteListener.onAdFailedToShowFullScreenContent()
                    loadAd(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d("TAG", "Ad showed fullscreen content.")
                    onShowAdCompleteListener.onShowAdComplete()
                }

                override fun onAdClicked() {
                    onShowAdCompleteListener.onAdClicked()
                }
            }

            // Set before show so that onActivityStarted stops updating currentActivity while the
            // ad is displayed.
            isShowingAd = true
            appOpenAd?.show(activity)
        }

        /**
         * Overload used by onMoveToForeground, with a listener that ignores every event.
         */
        fun showAdIfAvailable(activity: Activity) {
            showAdIfAvailable(
                activity, object : OnShowAdCompleteListener {
                    override fun onShowAdComplete() {
                    }

                    override fun onAdClicked() {

                    }

                    override fun onAdDismissedFullScreenContent() {
                    }

                    override fun onAdFailedToShowFullScreenContent() {
                    }

                }
            )
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (appOpenAdManager != null && !appOpenAdManager!!.isShowingAd) {
            currentActivity = activity
        }
    }

    /**
     * The remaining activity callbacks are required by the interface and do nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /**
         * Remote Config instance, created on first access.
         */
        val remoteConfig: FirebaseRemoteConfig by lazy { Firebase.remoteConfig }
        var localInterstitialAd: InterstitialAd? = null
        var appOpenAd: AppOpenAd? = null
            private set
        /**
         * Set by the ServiceConnection in initService once the service binds; it stays null until
         * then.
         */
        var foregroundPermanentService: ForegroundPermanentService? = null
    }
}
