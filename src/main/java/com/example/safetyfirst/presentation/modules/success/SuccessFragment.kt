/*
 * Shows the completion screen after a feature finishes: it logs which feature ended, may open a
 * rating dialog, and offers six shortcut tiles to other features. onViewCreated drives the flow in
 * this order: analytics, the rating-dialog gate, then initView, then the banner ad. initView wires
 * the toolbar, back handling and the "show more" button, and calls initModules last. initModules
 * takes six destinations from initScreenModules and turns each into a tile through
 * defineModuleItem. initScreenModules keeps a saved order of feature names in the "user_prefs"
 * preferences. Preference-backed values are lazy, so each is read once per fragment instance.
 */
package com.example.safetyfirst.presentation.modules.success

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.MainActivity
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.data.network.Network
import com.example.safetyfirst.data.network.NetworkType.TYPE_NOT_CONNECTED
import com.example.safetyfirst.data.network.NetworkType.TYPE_WIFI
import com.example.safetyfirst.databinding.FragmentSuccessBinding
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.common.SplashDestination.*
import com.example.safetyfirst.utils.getConnectionType
import com.example.safetyfirst.utils.hasPermissionToReadNetworkHistory
import com.example.safetyfirst.utils.isAppInstalled
import com.example.safetyfirst.utils.isLocationAllowed
import com.example.safetyfirst.utils.isReadExternalAllowed
import com.example.safetyfirst.utils.isReadPhoneStateAccessAllowed
import com.example.safetyfirst.utils.isUsageAccessAllowed
import com.example.safetyfirst.utils.isWriteExternalAllowed
import com.example.safetyfirst.utils.navigateSafe
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import java.util.Calendar

/**
 * Key for the saved feature order. The value is a collection's toString form such as "[A, B, C]",
 * which initScreenModules both writes and parses back.
 */
const val USER_LIST_DESTINATION = "user_list_destination"
/**
 * Key for the success-screen counter that showRateDialog increments. A missing key reads as 1.
 */
const val SUCCESS_FRAGMENT_COUNT_VIEWS = "success_fragment_count_views"
/**
 * Key for the epoch-millisecond time before which a repeat rating dialog is held back, for counted
 * views after the second.
 */
const val NEXT_TIME_SHOW_RATE_DIALOG = "next_time_show_rate_dialog"
/**
 * Forty-eight hours in milliseconds: 48 × 60 × 60 × 1000 = 172,800,000.
 */
const val DELAY_SHOW_RATE_DIALOG:Long = 48L * 60L * 60L * 1000L

class SuccessFragment : Fragment(R.layout.fragment_success) {

    /**
     * Opened lazily on first use, after the fragment is attached, because requireActivity throws
     * before attachment. Every preference read and write in this class goes through this one
     * preferences file.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Binds to the view that the Fragment constructor inflates rather than inflating a new one, so
     * it is only usable while that view exists.
     */
    private val binding: FragmentSuccessBinding by viewBinding(CreateMethod.BIND)

    /**
     * Navigation arguments: module is the destination that just finished, and moduleName is the
     * text shown in the description.
     */
    private val args: SuccessFragmentArgs by navArgs()

    private val listModule: MutableList<SplashDestination> = mutableListOf()

    /**
     * Defaults to true when the key is absent. In that case navigateTo restarts MainActivity
     * instead of using the navigation action.
     */
    private val goToMainNavigation: Boolean by lazy {
        sharedPreferences.getBoolean(
            "is_first_entry_navigation", true
        )
    }

    /**
     * Gate for the rating dialog. It is false by default, so showRateDialog is never reached
     * unless the stored flag is true.
     */
    private val needShowRateDialog: Boolean by lazy {
        sharedPreferences.getBoolean(
            "first_input_need_rate_param",
            false
        )
    }

    /**
     * A value of zero, which is also the default, removes three features from the tile pool in
     * initScreenModules.
     */
    private val startParam: Int by lazy {
        sharedPreferences.getInt("first_input_start_param", 0)
    }

    /**
     * Read once and cached, so this instance never sees the increment written in showRateDialog.
     * Comparisons always use the value as it was before the write.
     */
    private val countViewsSuccessFragment: Int by lazy {
        sharedPreferences.getInt(SUCCESS_FRAGMENT_COUNT_VIEWS, 1)
    }

    /**
     * Pool of features that may appear as tiles. Saved names not found here are dropped when names
     * are mapped back to destinations, including args.module when it is not one of these.
     */
    private val destinationList: List<SplashDestination> = listOf(
        DEEP_CLEANING_END,
        TIKTOK_CLEANING_END,
        ADVERTISING_JUNK_END,
        EMPTY_FOLDER_END,
        WIFI_CHECK_END,
        WHATSAPP_CLEANING_END,
        DUPLICATE_FILES_END,
        SYSTEM_INFO,
        BATTERY_OPTIMIZE_END,
        DATA_LEAK_END,
        BIG_FILE_END,
        SEARCH_THREAT_END,
        SPEED_WORK_END,
        SPEAKER_CLEANING_END,
        SCREEN_CHECK_END,
    )

    /**
     * Names of the same fifteen destinations. Its toString form, "[A, B, ...]", is the default
     * saved order when nothing has been stored yet.
     */
    private val defaultDestinationNamesList: Set<String> = setOf(
        DEEP_CLEANING_END.name,
        TIKTOK_CLEANING_END.name,
        ADVERTISING_JUNK_END.name,
        EMPTY_FOLDER_END.name,
        WIFI_CHECK_END.name,
        WHATSAPP_CLEANING_END.name,
        DUPLICATE_FILES_END.name,
        SYSTEM_INFO.name,
        BATTERY_OPTIMIZE_END.name,
        DATA_LEAK_END.name,
        BIG_FILE_END.name,
        SEARCH_THREAT_END.name,
        SPEED_WORK_END.name,
        SPEAKER_CLEANING_END.name,
        SCREEN_CHECK_END.name,
    )

    /**
     * Defaults to zero, so any current time passes the time check the first time it is evaluated.
     */
    private val nextTimeShowRateDialog: Long by lazy {
        sharedPreferences.getLong(
            NEXT_TIME_SHOW_RATE_DIALOG, 0L
        )
    }

    /**
     * When true, the rating dialog is skipped regardless of the counter.
     */
    private val userLikedApp: Boolean by lazy {
        sharedPreferences.getBoolean(
            "user_liked_app",
            false
        )
    }

    /**
     * Captured once per instance on first access, so every rating check within one view uses the
     * same timestamp.
     */
    private val currentTime: Long by lazy {
        Calendar.getInstance().timeInMillis
    }

    /**
     * The rating check runs before the tiles are built. A navigation it triggers does not stop the
     * remaining setup below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sendAnalyticsEvent()

        // Both stored flags must allow it; otherwise the view counter is not incremented either.
        if (needShowRateDialog && !userLikedApp) showRateDialog(currentTime)

        if (listModule.size == 3) listModule.clear() else listModule.add(args.module)

        initView()
        initAdMob()
    }

    /**
     * Increments the stored counter, then decides using the cached value from before the
     * increment. Trace: the first call reads the default 1, stores 2 and shows nothing. The next
     * instance reads 2, stores 3 and shows the dialog. Later instances read 3 or more and show it
     * only when the current time has reached the saved next time.
     */
    private fun showRateDialog(localCurrentTime: Long) {
        sharedPreferences.edit()
            .putInt(SUCCESS_FRAGMENT_COUNT_VIEWS, countViewsSuccessFragment + 1)
            .apply()

        // Exactly the second counted view opens the dialog, with no time check.
        if (countViewsSuccessFragment == 2) {
            navigateToRateDialog(localCurrentTime)
        } else if (countViewsSuccessFragment > 2 && localCurrentTime >= nextTimeShowRateDialog) {
            navigateToRateDialog(localCurrentTime)
        }
    }

    /**
     * Navigates first and then saves the next allowed time. For example, a showing at time t
     * blocks repeats until t + 172,800,000 ms.
     */
    private fun navigateToRateDialog(localCurrentTime: Long) {
        findNavController().navigateSafe(SuccessFragmentDirections.actionSuccessToRateDialog())
        // The rate dialog is offered again no sooner than two days later
        sharedPreferences.edit()
            .putLong(
                NEXT_TIME_SHOW_RATE_DIALOG,
                localCurrentTime + DELAY_SHOW_RATE_DIALOG
            )
            .apply()
    }

    /**
     * Moves the finished module to the end of the saved name order and saves it. It then maps the
     * names back to destinations, filters them by startParam, and returns up to six chosen at
     * random.
     */
    private fun initScreenModules(): List<SplashDestination> {
        val modules: MutableList<SplashDestination> = mutableListOf()
        val savedNames: MutableList<String> = mutableListOf()
        // Falls back to the default set's toString when nothing is saved. getString returns a
        // nullable type, hence the safe calls below.
        val savedDestinations =
            sharedPreferences.getString(
                USER_LIST_DESTINATION,
                defaultDestinationNamesList.toString()
            )
        // Reverses the toString format: brackets and spaces are stripped, then the text is split
        // on commas. Example: "[A, B, C]" becomes "A,B,C" and then A, B and C. Names containing
        // commas or spaces would not survive this round trip.
        savedDestinations?.replace("[", "")
            ?.replace("]", "")
            ?.replace(" ", "")
            ?.split(",")?.run { savedNames.addAll(this) }

        // The module just completed is moved to the end of the stored order
        savedNames.iterator().run {
            // Removes every occurrence, not just the first, so duplicates never build up. Example:
            // [A, B, C] with module B becomes [A, C], then [A, C, B] after the append below.
            while (hasNext()) if (next() == args.module.name) remove()
        }
        savedNames.add(args.module.name)
        // Saved in the same "[A, C, B]" format that the parsing above expects, so the next visit
        // reads it back unchanged.
        sharedPreferences.edit().putString(USER_LIST_DESTINATION, savedNames.toString()).apply()

        // Keeps the saved order but only for names matching an entry in destinationList. Unknown
        // names are skipped silently.
        savedNames.forEach { name ->
            destinationList.find { it.name == name }?.run { modules.add(this) }
        }
        // With startParam 0, the three removed features never appear as tiles. From the default
        // pool of fifteen, that leaves twelve.
        if (startParam == 0) {
            modules.run {
                remove(SPEED_WORK_END)
                remove(BATTERY_OPTIMIZE_END)
                remove(TIKTOK_CLEANING_END)
            }
        }
        // Shuffling means the saved order does not decide tile positions. take(6) returns fewer
        // than six if fewer remain, while initModules reads exactly six.
        return modules.shuffled().take(6)
    }

    /**
     * Maps a destination to a tile model holding a title, icon, background and click action. The
     * click lambdas run only when a tile is tapped, so requireContext and findNavController are
     * evaluated at tap time.
     */
    private fun defineModuleItem(destination: SplashDestination): SuccessModuleItem {
        return when (destination) {
            DEEP_CLEANING_END -> {
                SuccessModuleItem(
                    getString(R.string.deep_cleaning_module),
                    resources.getDrawable(R.drawable.ic_brush_empty),
                    resources.getDrawable(R.drawable.ic_deep_cleaning_background)
                ) {
                    // Every click branch logs the same event name with a per-feature label. These
                    // labels match the ones used in sendAnalyticsEvent.
                    AnalyticsSender().sendEvent(
                        "success_screen_button_click",
                        "module",
                        "deep_cleaning"
                    )
                    // True when storage access is already granted. On API 30 (VERSION_CODES.R) and
                    // above this means all-files access; below it, both read and write external
                    // storage permissions are required.
                    val needAccessPermissions =
                        if (SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
                        else requireContext().isReadExternalAllowed() && requireContext().isWriteExternalAllowed()

                    // When access is granted, the feature opens directly. Otherwise the permission
                    // dialog receives the matching START destination.
                    if (needAccessPermissions) {
                        findNavController().navigateSafe(
                            SuccessFragmentDirections.actionSuccessToDeepCleaning()
                        )
                    } else {
                        findNavController().navigateSafe(
                            SuccessFragmentDirections.actionSuccessToPermissionDialog(
                                DEEP_CLEANING_START
                            )
                        )
                    }

                }
            }

            TIKTOK_CLEANING_END -> {
                SuccessModuleItem(
                    getString(R.string.tiktok_cleaning_module),
                    resources.getDrawable(R.drawable.ic_tiktok),
                    resources.getDrawable(R.drawable.ic_tiktok_background)
                ) {
                    AnalyticsSender().sendEvent(
                        "success_screen_button_click",
                        "module",
                        "tiktok_cleanup"
                    )
                    // The feature needs the given package to be installed. If it is missing, only
                    // a toast is shown and no navigation happens.
                    if (requireContext().isAppInstalled("com.zhiliaoapp.musically")) {
                        // Both phone-state access and network-history access must be granted
                        // before the feature screen opens.
                        if (requireContext().isReadPhoneStateAccessAllowed() && requireContext().hasPermissionToReadNetworkHistory()
                        ) {
                            findNavController().navigateSafe(
                                SuccessFragmentDirections.actionSuccessToTikTok()
                            )
                        } else {
                            findNavController().navigateSafe(
                                SuccessFragmentDirections.actionSuccessToPermissionDialog(
                                    TIKTOK_CLEANING_START
                                )
                            )
                        }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.app_is_not_installed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            ADVERTISING_JUNK_END -> {
                SuccessModuleItem(
                    getString(R.string.advertising_junk_module),
                    resources.getDrawable(R.drawable.ic_trash),
                    resources.getDrawable(R.drawable.ic_trash_background)
                ) {
                    AnalyticsSender().sendEvent(
                        "success_screen_button_click",
                        "module",
                        "advertising_junk"
                    )
                    val needAccessPermissions =
                        if (SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
                        else requireContext().isReadExternalAllowed() && requireContext().isWriteExternalAllowed()

                    // Deep cleaning has its own action, but this branch goes through the shared
                    // splash-module action with a START destination.
                    if (needAccessPermissions) {
                        findNavController().navigateSafe(
                            SuccessFragmentDirections.actionSuccessToSplashModule(
                                ADVERTISING_JUNK_START
                            )
                        )
                    } else {
                        findNavController().navigateSafe(
                            SuccessFragmentDirections.actionSuccessToPermissionDialog(
                                ADVERTISING_JUNK_START
                            )
                        )
                    }
                }
            }

            EMPTY_FOLDER_END -> {
                SuccessModuleItem(
                    getString(R.string.empty_folders_module),
                    resources.getDrawable(R.drawable.ic_folder),
                    resources.getDrawable(R.drawable.ic_folder_background)
                ) {
                    AnalyticsSender().sendEvent(
                        "success_screen_button_click",
                        "module",
                        "empty_folders"
                    )
                    val needAccessPermissions =
                        if (SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
                        else requireContext().isReadExternalAllowed() && requireContext().isWriteExternalAllowed()

                    if (needAccessPermissions) {
                        findNavController().navigateSafe(
                            SuccessFragmentDirections.actionSuccessToSplashModule(
                                EMPTY_FOLDER_START
                            )
                        )
                    } else {
                        findNavController().navigateSafe(
                            SuccessFragmentDirections.actionSuccessToPermissionDialog(
                                EMPTY_FOLDER_START
                            )
                        )
                    }
                }
            }

            WIFI_CHECK_END -> {
                SuccessModuleItem(
                    getString(R.string.check_wifi_module),
                    resources.getDrawable(R.drawable.ic_wifi),
                    resources.getDrawable(R.drawable.ic_wifi_background)
                ) {
                    AnalyticsSender().sendEvent(
                        "success_screen_button_click",
                        "module",
                        "wifi_check"
                    )
                    // Any connection type other than Wi-Fi, including no connection, routes to the
                    // network error screen with TYPE_WIFI as the expected type.
                    if (requireContext().getConnectionType() != TYPE_WIFI) {
                        findNavController().navigateSafe(
                            SuccessFragmentDirections
                                .actionSuccessToNetworkException(TYPE_WIFI)
                        )
                    } else {
                        // On Wi-Fi, both location access and network-history access are required.
                        if (requireContext().isLocationAllowed() && requireContext().hasPermissionToReadNetworkHistory()
                        ) {
                            findNavController().navigateSafe(
                                SuccessFragmentDirections.actionSuccessToSplashModule(
                                    WIFI_CHECK_START
                                )
                            )
                        } else {
                            findNavController().navigateSafe(
                                SuccessFragmentDirections.actionSuccessToPermissionDialog(
                                    WIFI_CHECK_START
                                )
                            )
                        }
                    }
                }
            }

            WHATSAPP_CLEANING_END -> {
                SuccessModuleItem(
                    getString(R.string.whatsapp_cleaning_module),
                    resources.getDrawable(R.drawable.ic_whatsapp),
                    resources.getDrawable(R.drawable.ic_whatsapp_background)
                ) {
                    AnalyticsSender().sendEvent(
                        "success_screen_button_click",
                        "module",
                        "whatsapp_cleanup"
                    )
                    // Opens the feature directly with no permission check. A missing package only
                    // produces a toast.
                    if (requireContext().isAppInstalled("com.whatsapp")) {
                        findNavController().navigateSafe(
                            SuccessFragmentDirections.actionSuccessToWhatsApp()
                        )
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.app_is_not_installed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            DUPLICATE_FILES_END -> {
                SuccessModuleItem(
                    getString(R.string.similar_photos_module),
                    resources.getDrawable(R.drawable.ic_photo),
                    resources.getDrawable(R.drawable.ic_photo_background)
                ) {
                    AnalyticsSender().sendEvent(
                        "success_screen_button_click",
                        "module",
                        "duplicate_files"
                    )
                    val needAccessPermissions =
                        if (SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
                        else requireContext().isReadExternalAllowed() && requireContext().isWriteExternalAllowed()

                    if (needAccessPermissions) {
                        findNavController().navigateSafe(
                            SuccessFragmentDirections.actionSuccessToSplashModule(
                                DUPLICATE_FILES_START
                            )
                        )
                    } else {
                        findNavController().navigateSafe(
                            SuccessFragmentDirections.actionSuccessToPermissionDialog(
                                DUPLICATE_FILES_START
                            )
                        )
                    }

                }
            }

            SYSTEM_INFO -> {
                SuccessModuleItem(
                    getString(R.string.system_info_module),
                    resources.getDrawable(R.drawable.ic_info),
                    resources.getDrawable(R.drawable.ic_info_background)
                ) {
                    AnalyticsSender().sendEvent(
                        "success_screen_button_click",
                        "module",
                        "system_information"
                    )
                    // One navigateSafe call with the direction chosen inline. Phone-state access
                    // decides between the module and the permission dialog, and SYSTEM_INFO itself
                    // is passed in both cases.
                    findNavController().navigateSafe(
                        if (requireContext().isReadPhoneStateAccessAllowed()) {
                            SuccessFragmentDirections.actionSuccessToSplashModule(
                                SYSTEM_INFO
                            )
                        } else {
                            SuccessFragmentDirections.actionSuccessToPermissionDialog(
                                SYSTEM_INFO
                            )
                        }
                    )
                }
            }

            BATTERY_OPTIMIZE_END -> {
                SuccessModuleItem(
                    getString(R.string.battery_optimize_module),
                    resources.getDrawable(R.drawable.ic_check_battery),
                    resources.getDrawable(R.drawable.ic_battery_background)
                ) {
                    AnalyticsSender().sendEvent(
                        "success_screen_button_click",
                        "module",
                        "battery_optimization"
                    )
                    // Settings.System.canWrite reports whether the app may modify system settings.
                    // Without that permission, the permission dialog opens instead.
                    findNavController().navigateSafe(
                        if (Settings.System.canWrite(requireContext())) {
                            SuccessFragmentDirections.actionSuccessToSplashModule(
                                BATTERY_OPTIMIZE_START
                            )
                        } else {
                            SuccessFragmentDirections.actionSuccessToPermissionDialog(
                                BATTERY_OPTIMIZE_START
                            )
                        })
                }
            }

            DATA_LEAK_END -> {
                SuccessModuleItem(
                    getString(R.string.data_leak_module),
                    resources.getDrawable(R.drawable.ic_data_leak),
                    resources.getDrawable(R.drawable.ic_data_leak_background)
                ) {
                    AnalyticsSender().sendEvent(
                        "success_screen_button_click",
                        "module",
                        "data_leakage"
                    )
                    // Checks connectivity through the activity. With a connection, the flow starts
                    // at DATA_LEAK_EMAIL rather than a START destination.
                    if (Network.checkConnectivity(requireActivity())) {
                        findNavController().navigateSafe(
                            SuccessFragmentDirections.actionSuccessToSplashModule(
                                DATA_LEAK_EMAIL
                            )
                        )
                    } else {
                        // TYPE_NOT_CONNECTED tells the error screen there is no connection at all,
                        // unlike the Wi-Fi branch, which passes the expected type.
                        findNavController().navigateSafe(
                            SuccessFragmentDirections
                                .actionSuccessToNetworkException(TYPE_NOT_CONNECTED)
                        )
                    }
                }
            }

            BIG_FILE_END -> {
                SuccessModuleItem(
                    getString(R.string.big_file_module),
                    resources.getDrawable(R.drawable.ic_file),
                    resources.getDrawable(R.drawable.ic_file_background)
                ) {
                    AnalyticsSender().sendEvent(
                        "success_screen_button_click",
                        "module",
                        "large_files"
                    )
                    val needAccessPermissions =
                        if (SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
                        else requireContext().isReadExternalAllowed() && requireContext().isWriteExternalAllowed()
                    if (needAccessPermissions) {
                        findNavController().navigateSafe(
                            SuccessFragmentDirections.actionSuccessToSplashModule(BIG_FILE_START)
                        )
                    } else {
                        findNavController().navigateSafe(
                            SuccessFragmentDirections.actionSuccessToPermissionDialog(
                                BIG_FILE_START
                            )
                        )
                    }

                }
            }

            SEARCH_THREAT_END -> {
                SuccessModuleItem(
                    getString(R.string.threat_search_module),
                    resources.getDrawable(R.drawable.ic_bug),
                    resources.getDrawable(R.drawable.ic_bug_background)
                ) {
                    AnalyticsSender().sendEvent(
                        "success_screen_button_click",
                        "module",
                        "threat_protection"
                    )
                    // No permission or connectivity check is made; the module opens directly
                    // through the splash-module action.
                    findNavController().navigateSafe(
                        SuccessFragmentDirections.actionSuccessToSplashModule(
                            SEARCH_THREAT_START
                        )
                    )
                }
            }

            SPEED_WORK_END -> {
                SuccessModuleItem(
                    getString(R.string.speed_work_module),
                    resources.getDrawable(R.drawable.ic_speed_work),
                    resources.getDrawable(R.drawable.ic_work_acceleration_background)
                ) {

                    AnalyticsSender().sendEvent(
                        "success_screen_button_click",
                        "module",
                        "phone_boost"
                    )
                    // Usage access decides between the module and the permission dialog, both with
                    // SPEED_WORK_START.
                    findNavController().navigateSafe(
                        if (requireContext().isUsageAccessAllowed()) {
                            SuccessFragmentDirections.actionSuccessToSplashModule(
                                SPEED_WORK_START
                            )
                        } else {
                            SuccessFragmentDirections.actionSuccessToPermissionDialog(
                                SPEED_WORK_START
                            )
                        }
                    )
                }
            }

            SPEAKER_CLEANING_END -> {
                SuccessModuleItem(
                    getString(R.string.speaker_cleaning_module),
                    resources.getDrawable(R.drawable.ic_speacker_cleaning),
                    resources.getDrawable(R.drawable.ic_speaker_cleaning_background)
                ) {
                    AnalyticsSender().sendEvent(
                        "success_screen_button_click", "module", "speakers_cleaning"
                    )
                    // Same direct routing as the threat search tile, with no check before
                    // navigating.
                    findNavController().navigateSafe(
                        SuccessFragmentDirections.actionSuccessToSplashModule(
                            SPEAKER_CLEANING_START
                        )
                    )
                }
            }

            SCREEN_CHECK_END -> {
                SuccessModuleItem(
                    getString(R.string.screen_checking_module),
                    resources.getDrawable(R.drawable.ic_screen),
                    resources.getDrawable(R.drawable.ic_screen_background)
                ) {
                    AnalyticsSender().sendEvent(
                        "success_screen_button_click",
                        "module",
                        "screen_check"
                    )
                    // Also opens directly; this is the last of the three tiles that navigate
                    // without any check.
                    findNavController().navigateSafe(
                        SuccessFragmentDirections.actionSuccessToSplashModule(
                            SCREEN_CHECK_START
                        )
                    )
                }
            }
            else -> {
                // Fallback for any destination outside the fifteen handled cases. It shows the
                // battery tile and routes the same way, but sends no click event.
                SuccessModuleItem(
                    getString(R.string.battery_optimize_module),
                    resources.getDrawable(R.drawable.ic_check_battery),
                    resources.getDrawable(R.drawable.ic_battery_background)
                ) {
                    findNavController().navigateSafe(
                        if (Settings.System.canWrite(requireContext())) {
                            SuccessFragmentDirections.actionSuccessToSplashModule(
                                BATTERY_OPTIMIZE_START
                            )
                        } else {
                            SuccessFragmentDirections.actionSuccessToPermissionDialog(
                                BATTERY_OPTIMIZE_START
                            )
                        })
                }
            }
        }
    }

    /**
     * Builds six tiles from initScreenModules. The indexed reads need at least six destinations,
     * or they throw IndexOutOfBoundsException.
     */
    private fun initModules() {
        val screenModules: List<SplashDestination> = initScreenModules()

        // Each model is built before any view is touched, so all six titles and drawables are
        // resolved up front.
        val module1 = defineModuleItem(screenModules[0])
        val module2 = defineModuleItem(screenModules[1])
        val module3 = defineModuleItem(screenModules[2])
        val module4 = defineModuleItem(screenModules[3])
        val module5 = defineModuleItem(screenModules[4])
        val module6 = defineModuleItem(screenModules[5])

        // Each tile view receives the same four setters. The listener delegates to the item's
        // onClick, so tile behaviour is fixed when defineModuleItem runs.
        binding.run {
            binding.module1.run {
                setName(module1.name)
                setIcon(module1.icon)
                setBackgroundImage(module1.backgroundIcon)
                setOnClickListener { module1.onClick() }
            }
            binding.module2.run {
                setName(module2.name)
                setIcon(module2.icon)
                setBackgroundImage(module2.backgroundIcon)
                setOnClickListener { module2.onClick() }

            }
            binding.module3.run {
                setName(module3.name)
                setIcon(module3.icon)
                setBackgroundImage(module3.backgroundIcon)
                setOnClickListener { module3.onClick() }
            }
            binding.module4.run {
                setName(module4.name)
                setIcon(module4.icon)
                setBackgroundImage(module4.backgroundIcon)
                setOnClickListener { module4.onClick() }
            }
            binding.module5.run {
                setName(module5.name)
                setIcon(module5.icon)
                setBackgroundImage(module5.backgroundIcon)
                setOnClickListener { module5.onClick() }
            }
            binding.module6.run {
                setName(module6.name)
                setIcon(module6.icon)
                setBackgroundImage(module6.backgroundIcon)
                setOnClickListener { module6.onClick() }
            }
        }
    }

    /**
     * Logs the screen opening with a label for the finished feature. Destinations outside the
     * listed fifteen fall to the else label.
     */
    private fun sendAnalyticsEvent() {
        val module = when (args.module) {
            DEEP_CLEANING_END -> "deep_cleaning"
            TIKTOK_CLEANING_END -> "tiktok_cleanup"
            ADVERTISING_JUNK_END -> "advertising_junk"
            EMPTY_FOLDER_END -> "empty_folders"
            WIFI_CHECK_END -> "wifi_check"
            WHATSAPP_CLEANING_END -> "whatsapp_cleanup"
            DUPLICATE_FILES_END -> "duplicate_files"
            SYSTEM_INFO -> "system_information"
            BATTERY_OPTIMIZE_END -> "battery_optimization"
            DATA_LEAK_END -> "data_leakage"
            BIG_FILE_END -> "large_files"
            SEARCH_THREAT_END -> "threat_protection"
            SPEED_WORK_END -> "phone_boost"
            SPEAKER_CLEANING_END -> "speakers_cleaning"
            SCREEN_CHECK_END -> "screen_check"
            else -> ""
        }
        // Uses the same "module" parameter key as the tile clicks, so open events and click events
        // share label values.
        AnalyticsSender().sendEvent("success_screen_open", "module", module)
    }

    /**
     * Sets the texts, navigation and animation, then builds the tiles last through initModules,
     * which also writes to the binding and updates preferences.
     */
    private fun initView() {
        binding.toolbar.textViewToolbarTitle.text = getString(R.string.done)
        // The toolbar back button, the system back button and the show-more button all call
        // navigateTo with the same flag, so they lead to the same place.
        binding.toolbar.imageViewBack.setOnClickListener {
            navigateTo(goToMainNavigation)
        }

        // Registered here, in view setup, so the override follows this view's lifecycle rather
        // than the fragment's.
        onOverrideSystemBackPressed()

        binding.pulseAnimation.run {
            // Loads the animation asset by file name and starts playing it.
            setAnimation("success_green.json")
            playAnimation()
        }

        // Appends the finished feature's display name from the navigation arguments, in
        // guillemets, after the completion text.
        binding.textViewDescription.text =
            getString(R.string.successful_work_completion) + "«" + args.moduleName + "»"

        binding.showMoreButtonLayout.run {
            textViewButtonTitle.text = getString(R.string.show_more_services)
            // Hides the button's icon so that only the title shows.
            imageViewIcon.visibility = View.GONE
            button.background =
                resources.getDrawable(R.drawable.background_green_radius_14)
            button.setOnClickListener {
                navigateTo(goToMainNavigation)
            }
        }

        initModules()
    }

    /**
     * When true, starts MainActivity and finishes the current activity, so that activity and its
     * back stack are dropped. When false, moves within the current navigation graph.
     */
    private fun navigateTo(goToMain: Boolean) {
        if (goToMain) {
            startActivity(Intent(requireContext(), MainActivity::class.java))
            requireActivity().finish()
        } else {
            findNavController().navigateSafe(
                SuccessFragmentDirections.actionSuccessToMainNavigation()
            )
        }
    }

    private fun initAdMob() {
        // The "call" event is sent before the request, so each load attempt is counted whether it
        // later succeeds or fails.
        AnalyticsSender().sendEvent("ad_impression", "type", "banner", "call")
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
        // Only impression, click and load-failure callbacks send events; the opened, closed and
        // loaded callbacks are empty.
        binding.adView.adListener = object : AdListener() {
            override fun onAdImpression() {
                AnalyticsSender().sendEvent("ad_impression", "type", "banner", "success")
            }

            override fun onAdOpened() {
            }

            override fun onAdClicked() {
                AnalyticsSender().sendEvent("ad_impression", "type", "banner", "click")
            }

            override fun onAdClosed() {
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                AnalyticsSender().sendEvent("ad_impression", "type", "banner", "fail")
            }

            override fun onAdLoaded() {
            }
        }
    }

    private fun onOverrideSystemBackPressed() {
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        // While it is active, it replaces the default back behaviour with navigateTo.
        onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { navigateTo(goToMainNavigation) }
    }
}
