/*
 * Builds the main dashboard: the device name, a used-RAM percentage drawn as a colour-coded ring
 * and animation, a grid of feature tiles, and a card with the stored IP, location and provider.
 * onViewCreated may first show an app-open ad, then opens the "user_prefs" preferences, clears two
 * first-run flags, reports the screen opening with the session count, and then calls initView
 * (which calls initModules) and initUserData in that order. sharedPreferences must be assigned
 * before initModules reads needThreatsModule, and the lazily computed ramSize is shared by
 * initView and onStart. Each tile logs an analytics event and then picks its destination from
 * permissions, connectivity or connection type, navigating through navigateSafe with generated
 * HomeFragmentDirections actions.
 */
package com.example.safetyfirst.presentation.main

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.App
import com.example.safetyfirst.MainActivity
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.data.network.Network
import com.example.safetyfirst.data.network.NetworkType
import com.example.safetyfirst.databinding.FragmentHomeBinding
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.utils.getDeviceName
import com.example.safetyfirst.utils.getUsedRamMemorySize
import com.example.safetyfirst.utils.handleDoubleClick
import com.example.safetyfirst.utils.getConnectionType
import com.example.safetyfirst.utils.getOperatorName
import com.example.safetyfirst.utils.hasPermissionToReadNetworkHistory
import com.example.safetyfirst.utils.isLocationAllowed
import com.example.safetyfirst.utils.isReadExternalAllowed
import com.example.safetyfirst.utils.isWriteExternalAllowed
import com.example.safetyfirst.utils.navigateSafe

class HomeFragment : Fragment(R.layout.fragment_home) {

    /**
     * Assigned in onViewCreated before any read; reading it earlier, including through
     * needThreatsModule, throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences

    private val binding by viewBinding<FragmentHomeBinding>()

    /**
     * Computed on first access and then kept for the life of this fragment instance, so the
     * percentage text, colour, animation and ring progress all show the same value.
     * requireContext() means the first access must happen while the fragment is attached.
     */
    private val ramSize by lazy { requireContext().getUsedRamMemorySize() }

    // Threats module is shown only when enabled by remote config
    private val needThreatsModule by lazy {
        // Lazy, so the flag is read once when initModules first checks it; a later change to the
        // stored value does not affect this instance. A missing key counts as disabled.
        sharedPreferences.getBoolean("remote_config_threats", false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast yields null when the host is not a MainActivity, and null == true is
        // false, so no ad or ad events happen in that case.
        if ((requireActivity() as? MainActivity)?.runOnce == true) {
            // The "call" event is sent before the ad is requested, so it is logged even if no ad
            // ends up showing; the listener below reports "success", "fail" or "click" as the
            // result.
            AnalyticsSender().sendEvent(
                "ad_impression", "type", "app_open", "call"
            )
            (requireActivity().application as App).showAdIfAvailable(
                requireActivity(),
                object : App.OnShowAdCompleteListener {
                    override fun onShowAdComplete() {
                        AnalyticsSender().sendEvent(
                            "ad_impression",
                            "type", "app_open", "success"
                        )
                    }

                    override fun onAdFailedToShowFullScreenContent() {
                        AnalyticsSender().sendEvent(
                            "ad_impression",
                            "type", "app_open", "fail"
                        )
                    }

                    override fun onAdDismissedFullScreenContent() {
                    }

                    override fun onAdClicked() {
                        AnalyticsSender().sendEvent(
                            "ad_impression",
                            "type", "app_open", "click"
                        )
                    }

                })
        }
        // Opened here, before initView and initUserData, because both read from it, the first one
        // indirectly through needThreatsModule.
        sharedPreferences = requireActivity().getSharedPreferences(
            "user_prefs",
            Context.MODE_PRIVATE
        )
        // Both flags are set to false every time this view is created, not only on the first
        // visit.
        sharedPreferences.edit().putBoolean("is_first_entry_navigation", false)
            .apply()
        sharedPreferences.edit().putBoolean("is_first_module_input", false).apply()
        // Falls back to 0 when no count has been stored; the value is sent as text.
        val sessionCount = sharedPreferences.getInt("session_count", 0)
        AnalyticsSender().sendEvent(
            "main_screen_open",
            "session", sessionCount.toString()
        )
        // initView must run first because it registers the back-press override and sets up the
        // tiles; initUserData only fills or hides the user data card.
        initView()
        initUserData()

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the ring is refilled each time the screen becomes visible again,
        // always with the same cached ramSize.
        binding.progressBarLayout.ringProgressBarLayout.progressBar.setProgress(ramSize)
    }

    private fun initView() {
        onOverrideSystemBackPressed()
        binding.apply {
            textViewDeviceName.text = getDeviceName()
            // The animation file is picked with the same thresholds as the ring colour, e.g. 50
            // selects the yellow animation and the yellow indicator.
            animationLayout.setAnimation(setAnimationByPercent(ramSize))
            animationLayout.playAnimation()
            progressBarLayout.apply {
                // Shows the cached value followed by a space and a percent sign, e.g. 45 becomes
                // "45 %".
                textViewProgressPercent.text = "${ramSize} %"
                textViewSkanningInProgress.text =
                    resources.getString(R.string.usage_ram_two_lines)
                textViewSkanningInProgress.setTextColor(resources.getColor(R.color.white))
            }
            progressBarLayout.ringProgressBarLayout.apply {
                // Clears the ring layout's own background so that only the progress indicator
                // shows.
                root.background = null
                progressBar.setIndicatorColor(setProgressColor(ramSize))
            }
            initModules()

            startScanningButtonLayout.apply {
                imageViewIcon.setImageResource(R.drawable.ic_brush_full)
                textViewButtonTitle.text = resources.getString(R.string.start_scanning)
                textViewButtonTitle.setTextColor(resources.getColor(R.color.white))

                button.handleDoubleClick {
                    AnalyticsSender().sendEvent(
                        "scan_button_click",
                        "module", "deep_cleaning"
                    )
                    // From Android 11 (API 30) on, the check is all-files access; on older
                    // versions, read and write storage permissions must both be granted.
                    val hasPermissionToDeepCleaning = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Environment.isExternalStorageManager()
                    } else {
                        requireContext().isReadExternalAllowed() && requireContext().isWriteExternalAllowed()
                    }
                    // Without the permission the user goes to the permission dialog, tagged with
                    // DEEP_CLEANING_START as its origin.
                    if (hasPermissionToDeepCleaning) {
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToDeepCleaning()
                        )
                    } else {
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToPermissionDialog(
                                from = SplashDestination.DEEP_CLEANING_START
                            )
                        )
                    }
                }
            }
        }

    }

    private fun initModules() {
        binding.apply {
            // When the remote flag is off, the threats tile is taken out of modulesLayout entirely
            // rather than left unconfigured.
            if (needThreatsModule) {
                moduleThreats.setName(resources.getString(R.string.threat_search_module))
                moduleThreats.setIcon(resources.getDrawable(R.drawable.ic_bug))
                moduleThreats.setBackgroundImage(resources.getDrawable(R.drawable.ic_bug_background))

                moduleThreats.handleDoubleClick {
                    AnalyticsSender().sendEvent(
                        "module_button_click",
                        "module", "threat_protection"
                    )
                    findNavController().navigateSafe(
                        HomeFragmentDirections.actionHomeToSplashModule(
                            from = SplashDestination.SEARCH_THREAT_START
                        )
                    )
                }
            } else {
                modulesLayout.removeView(moduleThreats)
            }

            moduleDataLeak.setName(resources.getString(R.string.data_leak_module))
            moduleDataLeak.setIcon(resources.getDrawable(R.drawable.ic_data_leak))
            moduleDataLeak.setBackgroundImage(resources.getDrawable(R.drawable.ic_data_leak_background))

            moduleDataLeak.handleDoubleClick {
                AnalyticsSender().sendEvent(
                    "module_button_click",
                    "module", "data_leakage"
                )

                // Checks connectivity at click time; when offline the user sees the network error
                // screen with TYPE_NOT_CONNECTED instead of the data leak flow.
                if (Network.checkConnectivity(requireActivity())) {
                    findNavController().navigateSafe(
                        HomeFragmentDirections.actionHomeToSplashModule(
                            from = SplashDestination.DATA_LEAK_EMAIL
                        )
                    )
                } else {
                    findNavController().navigateSafe(
                        HomeFragmentDirections.actionHomeToNetworkException(
                            from = NetworkType.TYPE_NOT_CONNECTED
                        )
                    )
                }
            }

            moduleScreenCheck.apply {
                setName(resources.getString(R.string.screen_checking_module))
                setIcon(resources.getDrawable(R.drawable.ic_screen))
                setBackgroundImage(resources.getDrawable(R.drawable.ic_screen_background))

                handleDoubleClick {
                    AnalyticsSender().sendEvent(
                        "module_button_click",
                        "module", "screen_check"
                    )
                    findNavController().navigateSafe(
                        HomeFragmentDirections.actionHomeToSplashModule(
                            from = SplashDestination.SCREEN_CHECK_START
                        )
                    )
                }
            }

            moduleDeepCleaning.apply {
                setName(resources.getString(R.string.deep_cleaning_module))
                setIcon(resources.getDrawable(R.drawable.ic_brush_empty))
                setBackgroundImage(resources.getDrawable(R.drawable.ic_deep_cleaning_background))

                handleDoubleClick {
                    AnalyticsSender().sendEvent(
                        "module_button_click",
                        "module", "deep_cleaning"
                    )
                    // Uses the same permission rule and destinations as the start scanning button
                    // in initView, so both entry points into deep cleaning behave the same.
                    val hasPermissionToDeepCleaning = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Environment.isExternalStorageManager()
                    } else {
                        requireContext().isReadExternalAllowed() && requireContext().isWriteExternalAllowed()
                    }
                    if (hasPermissionToDeepCleaning) {
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToDeepCleaning()
                        )
                    } else {
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToPermissionDialog(
                                from = SplashDestination.DEEP_CLEANING_START
                            )
                        )
                    }
                }
            }

            moduleCheckWifi.setName(resources.getString(R.string.check_wifi_module))
            moduleCheckWifi.setIcon(resources.getDrawable(R.drawable.ic_wifi))
            moduleCheckWifi.setBackgroundImage(resources.getDrawable(R.drawable.ic_wifi_background))

            moduleCheckWifi.handleDoubleClick {
                AnalyticsSender().sendEvent(
                    "module_button_click",
                    "module", "wifi_check"
                )
                // Any connection other than Wi-Fi, including none, leads to the network error
                // screen with TYPE_WIFI as the required type.
                if (requireContext().getConnectionType() != NetworkType.TYPE_WIFI) {
                    findNavController().navigateSafe(
                        HomeFragmentDirections.actionHomeToNetworkException(
                            from = NetworkType.TYPE_WIFI
                        )
                    )
                } else {
                    // On Wi-Fi, both location and network history access are needed; if either is
                    // missing, the permission dialog opens with WIFI_CHECK_START.
                    if (requireContext().isLocationAllowed() && requireContext().hasPermissionToReadNetworkHistory()) {
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToSplashModule(
                                from = SplashDestination.WIFI_CHECK_START
                            )
                        )
                    } else {
                        findNavController().navigateSafe(
                            HomeFragmentDirections.actionHomeToPermissionDialog(
                                from = SplashDestination.WIFI_CHECK_START
                            )
                        )
                    }
                }
            }

            moduleSpeakerCleaning.setName(resources.getString(R.string.speaker_cleaning_module))
            moduleSpeakerCleaning.setIcon(resources.getDrawable(R.drawable.ic_speacker_cleaning))
            moduleSpeakerCleaning.setBackgroundImage(resources.getDrawable(R.drawable.ic_speaker_cleaning_background))

            moduleSpeakerCleaning.handleDoubleClick {
                AnalyticsSender().sendEvent(
                    "module_button_click",
                    "module", "speakers_cleaning"
                )
                findNavController().navigateSafe(
                    HomeFragmentDirections.actionHomeToSplashModule(
                        from = SplashDestination.SPEAKER_CLEANING_START
                    )
                )
            }
        }

    }

    private fun initUserData() {

        // Each value is null when its key has never been stored.
        val userIp = sharedPreferences.getString("user_ip_address", null)
        val userLocation = sharedPreferences.getString("user_location", null)
        val userProvider = sharedPreferences.getString("user_provider", null)

        binding.apply {
            // All three values must be present, or the whole card is hidden. A stored empty
            // provider string still counts as present and falls back to the operator name below.
            if (userIp != null && userLocation != null && userProvider != null) {
                userDataLayout.apply {
                    userDataViewIp.setIcon(resources.getDrawable(R.drawable.ic_earth))
                    userDataViewIp.setTitle(resources.getString(R.string.user_ip_adress))
                    userDataViewIp.setUserData(userIp)

                    userDataViewLocation.setIcon(resources.getDrawable(R.drawable.ic_location))
                    userDataViewLocation.setTitle(resources.getString(R.string.location))
                    userDataViewLocation.setUserData(userLocation)

                    userDataViewProvider.setIcon(resources.getDrawable(R.drawable.ic_wifi))
                    userDataViewProvider.setTitle(resources.getString(R.string.internet_provider))
                    // Fall back to the SIM operator name when no provider is stored
                    userDataViewProvider.setUserData(
                        userProvider.ifEmpty { requireContext().getOperatorName() }
                    )
                }
            } else {
                // GONE removes the card from layout, so it takes no space.
                userDataLayout.root.visibility = View.GONE
            }
        }
    }

    /**
     * Maps a percentage to an indicator colour: 0 to 33 is green, 34 to 66 is yellow, and
     * everything else is red, including values above 66 and negative values, e.g. 67 gives red and
     * -1 gives red.
     */
    private fun setProgressColor(percent: Int): Int {
        return when (percent) {
            in (0..33) -> {
                resources.getColor(R.color.green_53BD6C)
            }
            in 34..66 -> {
                resources.getColor(R.color.yellow_FFDB5A)
            }
            else -> {
                resources.getColor(R.color.light_red_F94242)
            }
        }
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it is removed when this view is destroyed.
     * While it is active and enabled it consumes back presses, so the system back action does
     * nothing on this screen.
     */
    private fun onOverrideSystemBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            //Do nothing
        }
    }

    /**
     * Returns an animation asset file name using the same ranges as setProgressColor, so
     * out-of-range values fall into the red animation.
     */
    private fun setAnimationByPercent(percent: Int): String {
        return when (percent) {
            in (0..33) -> {
                "progress_bar_green.json"
            }
            in 34..66 -> {
                "progress_bar_yellow.json"
            }
            else -> {
                "progress_bar_red.json"
            }
        }
    }
}
