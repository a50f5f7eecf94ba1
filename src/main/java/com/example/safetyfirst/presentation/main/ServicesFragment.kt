/*
 * Builds the services screen: a set of module cards, a device-name header, a panel of saved
 * network data about the user and a banner ad. onViewCreated opens the private "user_prefs" file
 * first, then initView sets up the cards and the back handling, and initUserData fills the data
 * panel from saved strings; onResume reloads the banner each time. Each card tap sends an
 * analytics event, checks the permission that card needs, and navigates either to the splash
 * module or to the permission dialog, passing the same SplashDestination to both. Three cards are
 * kept or removed according to boolean flags stored in the preferences.
 */
package com.example.safetyfirst.presentation.main

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentServicesBinding
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.utils.getDeviceName
import com.example.safetyfirst.utils.getOperatorName
import com.example.safetyfirst.utils.handleDoubleClick
import com.example.safetyfirst.utils.hasPermissionToReadNetworkHistory
import com.example.safetyfirst.utils.isAppInstalled
import com.example.safetyfirst.utils.isReadExternalAllowed
import com.example.safetyfirst.utils.isReadPhoneStateAccessAllowed
import com.example.safetyfirst.utils.isUsageAccessAllowed
import com.example.safetyfirst.utils.isWriteExternalAllowed
import com.example.safetyfirst.utils.navigateSafe
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class ServicesFragment : Fragment(R.layout.fragment_services) {

    private val binding by viewBinding(FragmentServicesBinding::class.java, CreateMethod.BIND)
    /**
     * Assigned in onViewCreated; reading it earlier, directly or through the lazy flags below,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Each flag is read once, on first access from initModules, and cached for the life of this
     * fragment instance, so a later change to the stored value has no effect until a new instance
     * is created. A missing key yields false, which removes the matching card.
     */
    private val needBatteryModule: Boolean by lazy {
        sharedPreferences.getBoolean("remote_config_battery", false)
    }
    private val needProcessesModule: Boolean by lazy {
        sharedPreferences.getBoolean("remote_config_processes", false)
    }
    private val needTikTokModule: Boolean by lazy {
        sharedPreferences.getBoolean("remote_config_tiktok", false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initView and initUserData, because both read these preferences, initView
        // through the lazy flags.
        sharedPreferences = requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        initView()
        initUserData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen sends a new "call" event and a new
        // ad request on the same AdView.
        initAdMob()
    }

    /**
     * initialisation of screen logic
     */
    private fun initView() {
        // Registered before the cards are set up; it is bound to viewLifecycleOwner, so it is
        // removed with the view.
        onOverrideSystemBackPressed()

        with(binding) {
            textViewDeviceName.text = getDeviceName()
            initModules()
        }
    }

    /**
     * whether the app may read and write external storage
     */
    private fun isAccessAllowed(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above only all-files access counts. Below that, both the read and the
            // write permission must be granted; either one alone gives false.
            Environment.isExternalStorageManager()
        } else {
            context.isReadExternalAllowed() && context.isWriteExternalAllowed()
        }

    /**
     * initialisation of possible modules with additional parameters
     */
    private fun initModules() {
        with(binding) {
            moduleBigFile.apply {
                setName(resources.getString(R.string.big_file_module))
                setIcon(resources.getDrawable(R.drawable.ic_file))
                setBackgroundImage(resources.getDrawable(R.drawable.ic_file_background))
                // Every storage card repeats this handler: send the analytics event, check
                // isAccessAllowed, then navigate with this card's SplashDestination.
                handleDoubleClick {
                    AnalyticsSender().sendEvent("module_button_click", "module", "large_files")
                    if (isAccessAllowed(requireContext())) {
                        // Granted: go straight to the splash module. Denied: the permission dialog
                        // receives the same BIG_FILE_START value.
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToSplashModule(SplashDestination.BIG_FILE_START)
                        )
                    } else {
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToPermissionDialog(SplashDestination.BIG_FILE_START)
                        )
                    }
                }
            }
            moduleSimilarPhotos.apply {
                setName(resources.getString(R.string.similar_photos_module))
                setIcon(resources.getDrawable(R.drawable.ic_photo))
                setBackgroundImage(resources.getDrawable(R.drawable.ic_photo_background))
                handleDoubleClick {
                    AnalyticsSender().sendEvent("module_button_click", "module", "duplicate_files")
                    if (isAccessAllowed(requireContext())) {
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToSplashModule(SplashDestination.DUPLICATE_FILES_START)
                        )
                    } else {
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToPermissionDialog(SplashDestination.DUPLICATE_FILES_START)
                        )
                    }
                }
            }
            moduleAdvertisingJunk.apply {
                setName(resources.getString(R.string.advertising_junk_module))
                setIcon(resources.getDrawable(R.drawable.ic_trash))
                setBackgroundImage(resources.getDrawable(R.drawable.ic_trash_background))
                handleDoubleClick {
                    AnalyticsSender().sendEvent("module_button_click", "module", "advertising_junk")
                    if (isAccessAllowed(requireContext())) {
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToSplashModule(SplashDestination.ADVERTISING_JUNK_START)
                        )
                    } else {
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToPermissionDialog(SplashDestination.ADVERTISING_JUNK_START)
                        )
                    }
                }
            }
            moduleEmptyFolders.apply {
                setName(resources.getString(R.string.empty_folders_module))
                setIcon(resources.getDrawable(R.drawable.ic_folder))
                setBackgroundImage(resources.getDrawable(R.drawable.ic_folder_background))
                handleDoubleClick {
                    AnalyticsSender().sendEvent("module_button_click", "module", "empty_folders")
                    if (isAccessAllowed(requireContext())) {
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToSplashModule(SplashDestination.EMPTY_FOLDER_START)
                        )
                    } else {
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToPermissionDialog(SplashDestination.EMPTY_FOLDER_START)
                        )
                    }
                }
            }
            moduleWhatsappCleaning.apply {
                setName(resources.getString(R.string.whatsapp_cleaning_module))
                setIcon(resources.getDrawable(R.drawable.ic_whatsapp))
                setBackgroundImage(resources.getDrawable(R.drawable.ic_whatsapp_background))
                handleDoubleClick {
                    // The event is sent before the install check, so it is logged even when the
                    // toast below is shown and nothing opens.
                    AnalyticsSender().sendEvent("module_button_click", "module", "whatsapp_cleanup")
                    // The install check comes before any permission check; if the package is
                    // absent, only the toast is shown.
                    if (requireContext().isAppInstalled("com.whatsapp")) {
                        if (isAccessAllowed(requireContext())) {
                            // With access granted this card uses its own action with no
                            // SplashDestination argument, unlike the cards above; only the denied
                            // path passes WHATSAPP_CLEANING_START.
                            findNavController().navigateSafe(
                                HomeFragmentDirections.actionHomeToWhatsApp()
                            )
                        } else {
                            findNavController().navigateSafe(
                                HomeFragmentDirections.actionHomeToPermissionDialog(SplashDestination.WHATSAPP_CLEANING_START)
                            )
                        }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            context.getString(R.string.app_is_not_installed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // When the flag is false the card is removed from modulesLayout instead of being
            // hidden, and no handler is attached.
            if (needTikTokModule) {
                moduleTiktokCleaning.apply {
                    setName(resources.getString(R.string.tiktok_cleaning_module))
                    setIcon(resources.getDrawable(R.drawable.ic_tiktok))
                    setBackgroundImage(resources.getDrawable(R.drawable.ic_tiktok_background))
                    handleDoubleClick {
                        AnalyticsSender().sendEvent("module_button_click", "module", "tiktok_cleanup")
                        if (requireContext().isAppInstalled("com.zhiliaoapp.musically")) {
                            // Both checks must pass: phone-state access and permission to read
                            // network history. Storage access is not checked for this card.
                            if (requireContext().isReadPhoneStateAccessAllowed() && requireContext().hasPermissionToReadNetworkHistory()) {
                                findNavController().navigateSafe(
                                    HomeFragmentDirections.actionHomeToTikTok()
                                )
                            } else {
                                findNavController().navigateSafe(
                                    HomeFragmentDirections.actionHomeToPermissionDialog(SplashDestination.TIKTOK_CLEANING_START)
                                )
                            }
                        } else {
                            Toast.makeText(
                                requireContext(),
                                context.getString(R.string.app_is_not_installed),
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                    }
                }
            } else {
                // The binding still holds a reference to the removed view; it is simply no longer
                // in the layout.
                modulesLayout.removeView(moduleTiktokCleaning)
            }
            if (needBatteryModule) {
                moduleBattery.apply {
                    setName(resources.getString(R.string.battery_optimize_module))
                    setIcon(resources.getDrawable(R.drawable.ic_check_battery))
                    setBackgroundImage(resources.getDrawable(R.drawable.ic_battery_background))
                    handleDoubleClick {
                        AnalyticsSender().sendEvent("module_button_click", "module", "battery_optimization")
                        // Uses the system write-settings permission rather than storage access;
                        // without it the dialog gets BATTERY_OPTIMIZE_START.
                        if (Settings.System.canWrite(requireContext())) {
                            findNavController().navigateSafe(
                                HomeFragmentDirections.actionHomeToSplashModule(SplashDestination.BATTERY_OPTIMIZE_START)
                            )
                        } else {
                            findNavController().navigateSafe(
                                HomeFragmentDirections.actionHomeToPermissionDialog(SplashDestination.BATTERY_OPTIMIZE_START)
                            )
                        }

                    }
                }
            } else {
                modulesLayout.removeView(moduleBattery)
            }
            if (needProcessesModule) {
                moduleProcesses.apply {
                    setName(resources.getString(R.string.speed_work_module))
                    setIcon(resources.getDrawable(R.drawable.ic_speed_work))
                    setBackgroundImage(resources.getDrawable(R.drawable.ic_work_acceleration_background))
                    handleDoubleClick {
                        AnalyticsSender().sendEvent("module_button_click", "module", "phone_boost")
                        // Usage access alone decides the route for this card.
                        if (requireContext().isUsageAccessAllowed()) findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToSplashModule(SplashDestination.SPEED_WORK_START)
                        )
                        else {
                            findNavController().navigateSafe(
                                HomeFragmentDirections.actionHomeToPermissionDialog(SplashDestination.SPEED_WORK_START)
                            )
                        }
                    }
                }
            } else {
                modulesLayout.removeView(moduleProcesses)
            }
            // Always shown; it has no preference flag.
            moduleSystemInfo.apply {
                setName(resources.getString(R.string.system_info_module))
                setIcon(resources.getDrawable(R.drawable.ic_info))
                setBackgroundImage(resources.getDrawable(R.drawable.ic_info_background))
                handleDoubleClick {
                    AnalyticsSender().sendEvent("module_button_click", "module", "system_information")
                    // Only phone-state access is needed here; otherwise the dialog receives
                    // SYSTEM_INFO.
                    if (requireContext().isReadPhoneStateAccessAllowed()) {
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToSplashModule(SplashDestination.SYSTEM_INFO)
                        )
                    } else {
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToPermissionDialog(SplashDestination.SYSTEM_INFO)
                        )
                    }
                }
            }
        }
    }

    /**
     * insert user data - IP, location, provider
     */
    private fun initUserData() {
        // All three values default to null when their keys are missing from the preferences.
        val userIp = sharedPreferences.getString("user_ip_address", null)
        val userIpLocation = sharedPreferences.getString("user_location", null)
        val userIpProvider = sharedPreferences.getString("user_provider", null)
        binding.apply {
            // All three strings must be present. If any one is null, the whole panel is hidden,
            // even when the other two are stored.
            if (userIp != null && userIpLocation != null && userIpProvider != null) {
                userDataLayout.userDataViewIp.apply {
                    setIcon(resources.getDrawable(R.drawable.ic_earth))
                    setTitle(resources.getString(R.string.user_ip_adress))
                    setUserData(userIp)
                }
                userDataLayout.userDataViewLocation.apply {
                    setIcon(resources.getDrawable(R.drawable.ic_location))
                    setTitle(resources.getString(R.string.location))
                    setUserData(userIpLocation)
                }
                userDataLayout.userDataViewProvider.apply {
                    setIcon(resources.getDrawable(R.drawable.ic_wifi))
                    setTitle(resources.getString(R.string.internet_provider))
                    setUserData(
                        userIpProvider.ifEmpty {
                            requireContext().getOperatorName()
                        }
                    )
                }
            } else {
                // GONE also removes the panel's space from the layout, not just its content.
                userDataLayout.root.visibility = View.GONE
            }
        }
    }

    /**
     * AdMob banner loading method
     */
    private fun initAdMob() {
        // Logged before the request is built, so every resume counts once as "call", whether the
        // load later succeeds or fails.
        AnalyticsSender().sendEvent("ad_impression", "type", "banner", "call")
        with(binding) {
            val adRequest: AdRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            // The listener is set after loadAd on the same AdView, and each resume replaces the
            // previous listener object with a new one.
            adView.adListener = object : AdListener() {
                override fun onAdClicked() {
                    AnalyticsSender().sendEvent("ad_impression", "type", "banner", "click")
                }

                // Closing, loading and opening send no event; only clicks, failures and
                // impressions are reported.
                override fun onAdClosed() {}
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    AnalyticsSender().sendEvent("ad_impression", "type", "banner", "fail")
                }

                // "success" is tied to an impression, not to a finished load, since onAdLoaded is
                // empty.
                override fun onAdImpression() {
                    AnalyticsSender().sendEvent("ad_impression", "type", "banner", "success")
                }

                override fun onAdLoaded() {}
                override fun onAdOpened() {}
            }
        }
    }

    private fun onOverrideSystemBackPressed() {
        // While the view lifecycle is at least STARTED, this enabled callback takes every system
        // back press and does nothing, so back does not leave this screen. The callback is removed
        // when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            // do nothing
        }
    }
}
