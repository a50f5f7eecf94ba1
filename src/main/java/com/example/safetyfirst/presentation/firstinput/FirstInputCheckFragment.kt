/*
 * Runs a timer-driven first check on a screen of four module cards, then turns each card into a
 * fix button that leads to that module's screen or to a permission or network prompt. A start
 * parameter stored in shared preferences is read once and picks which four modules appear and in
 * what order. For each value, the start layout and the end layout list the modules in the same
 * order. initView fills the cards and starts a main-thread Handler loop that moves a ring progress
 * bar and reveals one card per quarter. endScanningProcess then attaches the actions and shows RAM
 * and storage figures. A full-screen frame blocks touches while a fix is leaving the screen and is
 * lowered again by onResume or the back-stack collector.
 */
package com.example.safetyfirst.presentation.firstinput

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.App
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.data.network.Network
import com.example.safetyfirst.data.network.NetworkType
import com.example.safetyfirst.databinding.FragmentFirstInputCheckBinding
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.utils.getConnectionType
import com.example.safetyfirst.utils.getDp
import com.example.safetyfirst.utils.getFreeInternalMemory
import com.example.safetyfirst.utils.getUsedRamMemorySize
import com.example.safetyfirst.utils.hasPermissionToReadNetworkHistory
import com.example.safetyfirst.utils.isLocationAllowed
import com.example.safetyfirst.utils.isReadExternalAllowed
import com.example.safetyfirst.utils.isUsageAccessAllowed
import com.example.safetyfirst.utils.isWriteExternalAllowed
import com.example.safetyfirst.utils.navigateSafe
import kotlinx.coroutines.launch

/**
 * The layout is passed to the Fragment constructor, so the fragment inflates it itself and the
 * binding below only binds to that existing view.
 */
class FirstInputCheckFragment : Fragment(R.layout.fragment_first_input_check) {

    /**
     * CreateMethod.BIND binds to the view the fragment already inflated instead of inflating a
     * second copy, so the binding is usable only while that view exists.
     */
    private val binding by viewBinding<FragmentFirstInputCheckBinding>(CreateMethod.BIND)

    /**
     * Opened lazily on first use, which happens after attachment, because requireActivity throws
     * if the fragment has no activity yet. MODE_PRIVATE keeps the file readable only by this app.
     */
    private val sharedPreferences by lazy {
        requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Read once per fragment instance and then fixed, so the cards chosen at the start and the
     * actions attached at the end agree even if the stored value changes during the scan. A
     * missing key gives 0. Any value other than 1 to 4 uses the else layout (data leak, screen,
     * deep cleaning, speaker). For example, 5 shows the else cards, but initForegroundService
     * still acts because 5 > 0.
     */
    private val startParam by lazy {
        sharedPreferences.getInt("first_input_start_param", 0)
    }

    /**
     * Bound to the main looper, so every tick runs on the UI thread and can change views directly.
     * It is a fragment-level field and outlives any single view, which is why onDestroyView clears
     * it.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // A dialog opened by a fix does not pause this fragment, so onResume alone would leave
        // the overlay up after the dialog closes. The frame also comes down whenever this screen
        // is again the top entry of the back stack.
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector runs in the view lifecycle's scope, so it stops when the view is
            // destroyed and a new view starts a new collector.
            findNavController().currentBackStackEntryFlow.collect {
                // Entries for other destinations, such as a dialog shown on top of this screen,
                // fail the id check. The overlay therefore stays up while they are current.
                if (it.destination.id == R.id.first_check_fragment) manageScreenClickable(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Any return to the resumed state, such as coming back from another activity, lowers the
        // overlay so the fix buttons can be tapped again.
        manageScreenClickable(true)
    }

    /**
     * Clearing every pending callback with a null token drops any queued tick, including a reveal
     * or the end step that had not run yet. A later view therefore counts from 0 again and never
     * resumes from the old count.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The scan belongs to this view; a new view starts its own in initView.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The first tick is posted 200 ms ahead on this same main thread, so it cannot run until this
     * method, including the card setup below, has returned.
     */
    private fun initView() = with(binding) {
        // Registered again each time the view is created. It is tied to viewLifecycleOwner, so
        // earlier registrations are removed with their views and do not pile up.
        onOverrideSystemBackPressed()
        startScanningProcess()
        toolbar.textViewToolbarTitle.text = resources.getString(R.string.first_check)
        // isInvisible keeps the arrow's space in the toolbar but hides it, which fits the back
        // press being consumed on this screen.
        toolbar.imageViewBack.isInvisible = true
        // Each branch lists cards in screen order, with three ids per card: title, description and
        // icon. Card 1 is revealed first during the scan and card 4 last. The branch for the same
        // value in endScanningProcess only replaces texts and attaches actions by position, so the
        // two orders must match.
        when (startParam) {
            1 -> initStartModuleItemsState(
                R.string.threats_first_input,
                R.string.threats_description_first_input,
                R.drawable.ic_bug,
                R.string.check_battery_first_input,
                R.string.check_battery_description_first_input,
                R.drawable.ic_check_battery,
                R.string.speed_work_first_input,
                R.string.speed_work_description_first_input,
                R.drawable.ic_speed_work,
                R.string.check_wifi_first_input,
                R.string.check_wifi_description_first_input,
                R.drawable.ic_wifi,
            )

            // Value 2 shows battery, speed, threats and Wi-Fi, in that order.
            2 -> initStartModuleItemsState(
                R.string.check_battery_first_input,
                R.string.check_battery_description_first_input,
                R.drawable.ic_check_battery,
                R.string.speed_work_first_input,
                R.string.speed_work_description_first_input,
                R.drawable.ic_speed_work,
                R.string.threats_first_input,
                R.string.threats_description_first_input,
                R.drawable.ic_bug,
                R.string.check_wifi_first_input,
                R.string.check_wifi_description_first_input,
                R.drawable.ic_wifi,
            )

            // Value 3 shows battery, Wi-Fi, threats and speed, in that order.
            3 -> initStartModuleItemsState(
                R.string.check_battery_first_input,
                R.string.check_battery_description_first_input,
                R.drawable.ic_check_battery,
                R.string.check_wifi_first_input,
                R.string.check_wifi_description_first_input,
                R.drawable.ic_wifi,
                R.string.threats_first_input,
                R.string.threats_description_first_input,
                R.drawable.ic_bug,
                R.string.speed_work_first_input,
                R.string.speed_work_description_first_input,
                R.drawable.ic_speed_work,
            )

            // Value 4 is the only one that shows advertising junk. Its fix needs broad storage
            // access.
            4 -> initStartModuleItemsState(
                R.string.check_wifi_first_input,
                R.string.check_wifi_description_first_input,
                R.drawable.ic_wifi,
                R.string.check_speaker_first_input,
                R.string.check_speaker_description_first_input,
                R.drawable.ic_speacker_cleaning,
                R.string.threats_first_input,
                R.string.threats_description_first_input,
                R.drawable.ic_bug,
                R.string.advertising_junk_first_input,
                R.string.advertising_junk_description_first_input,
                R.drawable.ic_trash,
            )

            else -> initStartModuleItemsState(
                R.string.data_leak_first_input,
                R.string.data_leak_description_first_input,
                R.drawable.ic_data_leak,
                R.string.check_screen_first_input,
                R.string.check_screen_description_first_input,
                R.drawable.ic_screen,
                R.string.deep_cleaning_first_input,
                R.string.deep_cleaning_description_first_input,
                R.drawable.ic_brush_empty,
                R.string.check_speaker_first_input,
                R.string.check_speaker_description_first_input,
                R.drawable.ic_speacker_cleaning,
            )
        }
    }

    /**
     * Puts each card into its scanning look: gray rounded background, title, description and icon,
     * gray icon tint and an ellipsized description. The four blocks differ only in the card and
     * the ids, so a change to one card's look belongs in all four. This method only sets content.
     * The scan loop later hides each card's progress bar and shows its attention mark and
     * description.
     */
    private fun initStartModuleItemsState(
        titleItem1: Int,
        descriptionItem1: Int,
        imageItem1: Int,
        titleItem2: Int,
        descriptionItem2: Int,
        imageItem2: Int,
        titleItem3: Int,
        descriptionItem3: Int,
        imageItem3: Int,
        titleItem4: Int,
        descriptionItem4: Int,
        imageItem4: Int,
    ) = with(binding) {
        // Every card gets the same rounded gray background. The result state set later keeps it
        // and only changes the text, the colour and the button.
        firstCheckItem1.setRootBackground(
            firstCheckItem1.resources.getDrawable(R.drawable.background_gray_radius_14)
        )
        firstCheckItem1.setData(
            firstCheckItem1.resources.getString(titleItem1),
            firstCheckItem1.resources.getString(descriptionItem1),
            firstCheckItem1.resources.getDrawable(imageItem1),
        )
        // The tint is passed as a color resource id, not as a resolved color value.
        firstCheckItem1.setIconColor(R.color.light_gray_AFB3B8)
        firstCheckItem1.setDescriptionTextEllipsize()

        firstCheckItem2.setRootBackground(
            firstCheckItem2.resources.getDrawable(R.drawable.background_gray_radius_14)
        )
        firstCheckItem2.setData(
            firstCheckItem2.resources.getString(titleItem2),
            firstCheckItem2.resources.getString(descriptionItem2),
            firstCheckItem2.resources.getDrawable(imageItem2),
        )
        firstCheckItem2.setIconColor(R.color.light_gray_AFB3B8)
        firstCheckItem2.setDescriptionTextEllipsize()

        firstCheckItem3.setRootBackground(
            firstCheckItem3.resources.getDrawable(R.drawable.background_gray_radius_14)
        )
        firstCheckItem3.setData(
            firstCheckItem3.resources.getString(titleItem3),
            firstCheckItem3.resources.getString(descriptionItem3),
            firstCheckItem3.resources.getDrawable(imageItem3),
        )
        firstCheckItem3.setIconColor(R.color.light_gray_AFB3B8)
        firstCheckItem3.setDescriptionTextEllipsize()

        firstCheckItem4.setRootBackground(
            firstCheckItem4.resources.getDrawable(R.drawable.background_gray_radius_14)
        )
        firstCheckItem4.setData(
            firstCheckItem4.resources.getString(titleItem4),
            firstCheckItem4.resources.getString(descriptionItem4),
            firstCheckItem4.resources.getDrawable(imageItem4),
        )
        firstCheckItem4.setIconColor(R.color.light_gray_AFB3B8)
        firstCheckItem4.setDescriptionTextEllipsize()
    }

    /**
     * Drives the percentage with a self-reposting Runnable: the first tick fires 200 ms after the
     * call, then one every 70 ms. Each tick shows i before incrementing it, so the ticks show 0%
     * to 100%, one tick per value. The tick after 100% finds i at 101 and hands off to
     * endScanningProcess without reposting. If the fragment stays added throughout, that is 102
     * ticks, ending about 200 + 101 × 70 = 7270 ms after the start.
     */
    private fun startScanningProcess(): Unit = with(binding) {
        // i lives in this call's closure, so each scan starts at 0 and no other code can change
        // it.
        var i = 0
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (i <= 100) {
                    // The counter advances only while the fragment is added. Until then ticks keep
                    // reposting without moving it, so no reveal step is skipped; onDestroyView
                    // ends them.
                    if (isAdded) {
                        // Text and bar are set before i advances, so the first tick shows 0% and
                        // the bar never runs ahead of the label.
                        progressBarLayout.textViewProgressPercent.text = "$i%"
                        progressBarLayout.ringProgressBarLayout.progressBar.progress = i
                        // The match uses the value after the increment. Card 1 therefore opens on
                        // the tick that shows 24%, card 2 at 49%, card 3 at 74% and card 4 at 99%,
                        // one tick before the bar reads 100%.
                        when (++i) {
                            25 -> {
                                // Hiding the progress bar and showing the attention mark and
                                // description happen together, so a card is never left with both
                                // or neither indicator visible.
                                firstCheckItem1.setProgressBarVisibility(false)
                                firstCheckItem1.setAttentionVisibility(true)
                                firstCheckItem1.setDescriptionTextVisibility(true)
                            }

                            50 -> {
                                firstCheckItem2.setProgressBarVisibility(false)
                                firstCheckItem2.setAttentionVisibility(true)
                                firstCheckItem2.setDescriptionTextVisibility(true)
                            }

                            75 -> {
                                firstCheckItem3.setProgressBarVisibility(false)
                                firstCheckItem3.setAttentionVisibility(true)
                                firstCheckItem3.setDescriptionTextVisibility(true)
                            }

                            100 -> {
                                firstCheckItem4.setProgressBarVisibility(false)
                                firstCheckItem4.setAttentionVisibility(true)
                                firstCheckItem4.setDescriptionTextVisibility(true)
                                // The finished label is set on the same tick that card 4 opens,
                                // one tick before the bar reaches 100%.
                                progressBarLayout.textViewSkanningInProgress.text =
                                    getString(R.string.scanning_ends)
                                progressBarLayout.ringProgressBarLayout.run {
                                    // The ring is restyled at this point: a thicker track, a green
                                    // indicator and no background behind it.
                                    progressBar.trackThickness = 24.getDp()
                                    progressBar.setIndicatorColor(
                                        resources.getColor(
                                            R.color.green_53BD6C,
                                        )
                                    )
                                    root.background = null
                                }
                            }
                        }
                    }
                    // Reposts on every tick up to and including i = 100, whether or not the
                    // counter moved on that tick.
                    handler.postDelayed(this, 70)
                } else {
                    handler.removeCallbacks(this)
                    // Reached once per scan, when i has passed 100, so the end state and the
                    // actions are attached a single time.
                    endScanningProcess()
                }
            }
        }, 200)
    }

    /**
     * Switches each card from its scanning look to its result and attaches a fix action, then
     * shows the RAM and storage panel. Each action first records a fix_click analytics event with
     * the module key, then picks a destination. It opens the module's splash screen when the
     * module's prerequisite holds. Otherwise it opens a permission dialog with the same target, or
     * a network exception screen.
     */
    private fun endScanningProcess() = with(binding) {
        when (startParam) {
            // Description ids and named actions alternate in the parameter order, so each text
            // sits next to the action for the same card.
            1 -> initEndModuleItemsState(
                R.string.threats_finish_first_input,
                onActionItem1 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "threat_protection",
                    )
                    findNavController().navigateSafe(
                        FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                            SplashDestination.SEARCH_THREAT_START
                        )
                    )
                },
                R.string.check_battery_finish_first_input,
                onActionItem2 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "battery_optimization",
                    )
                    if (Settings.System.canWrite(requireContext())) {
                        // Battery optimization needs permission to write system settings. With it,
                        // the splash opens directly. Without it, the permission dialog opens and
                        // receives the same destination.
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                                SplashDestination.BATTERY_OPTIMIZE_START
                            )
                        )
                    } else {
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToPermissionDialog(
                                SplashDestination.BATTERY_OPTIMIZE_START
                            )
                        )
                    }
                },
                R.string.speed_work_finish_first_input,
                onActionItem3 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "phone_boost",
                    )
                    findNavController().navigateSafe(
                        if (requireContext().isUsageAccessAllowed()) {
                            // Phone boost goes ahead only with usage access. The direction is
                            // chosen inline, so navigateSafe is called once in either case.
                            FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                                SplashDestination.SPEED_WORK_START
                            )
                        } else {
                            FirstInputCheckFragmentDirections.actionFirstCheckToPermissionDialog(
                                SplashDestination.SPEED_WORK_START
                            )
                        }
                    )
                },
                R.string.check_wifi_finish_first_input,
                onActionItem4 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "wifi_check",
                    )
                    if (requireContext().getConnectionType() != NetworkType.TYPE_WIFI) {
                        // The Wi-Fi check first requires a Wi-Fi connection: any other connection
                        // type leads to the network exception screen, which is told Wi-Fi is
                        // required. Location and network-history permissions are checked only on
                        // Wi-Fi, and both must be granted before the splash opens.
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToNetworkException(
                                NetworkType.TYPE_WIFI
                            )
                        )
                    } else {
                        if (requireContext().isLocationAllowed() && requireContext().hasPermissionToReadNetworkHistory()
                        ) {
                            findNavController().navigateSafe(
                                FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                                    SplashDestination.WIFI_CHECK_START
                                )
                            )
                        } else {
                            findNavController().navigateSafe(
                                FirstInputCheckFragmentDirections.actionFirstCheckToPermissionDialog(
                                    SplashDestination.WIFI_CHECK_START
                                )
                            )
                        }
                    }
                },
            )

            // Same four modules as value 1, with threats moved to third place. Each action keeps
            // the same gates it has there.
            2 -> initEndModuleItemsState(
                R.string.check_battery_finish_first_input,
                onActionItem1 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "battery_optimization",
                    )
                    if (Settings.System.canWrite(requireContext())) {
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                                SplashDestination.BATTERY_OPTIMIZE_START
                            )
                        )
                    } else {
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToPermissionDialog(
                                SplashDestination.BATTERY_OPTIMIZE_START
                            )
                        )
                    }
                },
                R.string.speed_work_finish_first_input,
                onActionItem2 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "phone_boost",
                    )
                    findNavController().navigateSafe(
                        if (requireContext().isUsageAccessAllowed()) {
                            FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                                SplashDestination.SPEED_WORK_START
                            )
                        } else {
                            FirstInputCheckFragmentDirections.actionFirstCheckToPermissionDialog(
                                SplashDestination.SPEED_WORK_START
                            )
                        }
                    )
                },
                R.string.threats_finish_first_input,
                onActionItem3 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "threat_protection",
                    )
                    findNavController().navigateSafe(
                        FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                            SplashDestination.SEARCH_THREAT_START
                        )
                    )
                },
                R.string.check_wifi_finish_first_input,
                onActionItem4 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "wifi_check",
                    )
                    if (requireContext().getConnectionType() != NetworkType.TYPE_WIFI) {
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToNetworkException(
                                NetworkType.TYPE_WIFI
                            )
                        )
                    } else {
                        if (requireContext().isLocationAllowed() && requireContext().hasPermissionToReadNetworkHistory()
                        ) {
                            findNavController().navigateSafe(
                                FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                                    SplashDestination.WIFI_CHECK_START
                                )
                            )
                        } else {
                            findNavController().navigateSafe(
                                FirstInputCheckFragmentDirections.actionFirstCheckToPermissionDialog(
                                    SplashDestination.WIFI_CHECK_START
                                )
                            )
                        }
                    }
                },
            )

            // Value 3 actions keep the same gates as in value 1, reordered to battery, Wi-Fi,
            // threats and speed to match the start layout.
            3 -> initEndModuleItemsState(
                R.string.check_battery_finish_first_input,
                onActionItem1 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "battery_optimization",
                    )
                    if (Settings.System.canWrite(requireContext())) {
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                                SplashDestination.BATTERY_OPTIMIZE_START
                            )
                        )
                    } else {
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToPermissionDialog(
                                SplashDestination.BATTERY_OPTIMIZE_START
                            )
                        )
                    }
                },
                R.string.check_wifi_finish_first_input,
                onActionItem2 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "wifi_check",
                    )
                    if (requireContext().getConnectionType() != NetworkType.TYPE_WIFI) {
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToNetworkException(
                                NetworkType.TYPE_WIFI
                            )
                        )
                    } else {
                        if (requireContext().isLocationAllowed() && requireContext().hasPermissionToReadNetworkHistory()
                        ) {
                            findNavController().navigateSafe(
                                FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                                    SplashDestination.WIFI_CHECK_START
                                )
                            )
                        } else {
                            findNavController().navigateSafe(
                                FirstInputCheckFragmentDirections.actionFirstCheckToPermissionDialog(
                                    SplashDestination.WIFI_CHECK_START
                                )
                            )
                        }
                    }
                },
                R.string.threats_finish_first_input,
                onActionItem3 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "threat_protection",
                    )
                    findNavController().navigateSafe(
                        FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                            SplashDestination.SEARCH_THREAT_START
                        )
                    )
                },
                R.string.speed_work_finish_first_input,
                onActionItem4 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "phone_boost",
                    )
                    findNavController().navigateSafe(
                        if (requireContext().isUsageAccessAllowed()) {
                            FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                                SplashDestination.SPEED_WORK_START
                            )
                        } else {
                            FirstInputCheckFragmentDirections.actionFirstCheckToPermissionDialog(
                                SplashDestination.SPEED_WORK_START
                            )
                        }
                    )
                },
            )

            // Value 4 adds the speaker cleaning and advertising junk actions. Speaker cleaning has
            // no gate and opens its splash directly.
            4 -> initEndModuleItemsState(
                R.string.check_wifi_finish_first_input,
                onActionItem1 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "wifi_check",
                    )
                    if (requireContext().getConnectionType() != NetworkType.TYPE_WIFI) {
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToNetworkException(
                                NetworkType.TYPE_WIFI
                            )
                        )
                    } else {
                        if (requireContext().isLocationAllowed() && requireContext().hasPermissionToReadNetworkHistory()
                        ) {
                            findNavController().navigateSafe(
                                FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                                    SplashDestination.WIFI_CHECK_START
                                )
                            )
                        } else {
                            findNavController().navigateSafe(
                                FirstInputCheckFragmentDirections.actionFirstCheckToPermissionDialog(
                                    SplashDestination.WIFI_CHECK_START
                                )
                            )
                        }
                    }
                },
                R.string.check_speaker_finish_first_input,
                onActionItem2 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "speakers_cleaning",
                    )
                    findNavController().navigateSafe(
                        FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                            SplashDestination.SPEAKER_CLEANING_START
                        )
                    )
                },
                R.string.threats_finish_first_input,
                onActionItem3 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "threat_protection",
                    )
                    findNavController().navigateSafe(
                        FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                            SplashDestination.SEARCH_THREAT_START
                        )
                    )
                },
                R.string.advertising_junk_finish_first_input,
                onActionItem4 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "advertising_junk",
                    )
                    val permission =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            Environment.isExternalStorageManager()
                        else
                            requireContext().isReadExternalAllowed() && requireContext().isWriteExternalAllowed()
                    if (permission) {
                        // On Android 11 and later, the storage check is all-files access through
                        // isExternalStorageManager. On earlier versions, both external read and
                        // external write must be allowed.
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                                SplashDestination.ADVERTISING_JUNK_START
                            )
                        )
                    } else {
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToPermissionDialog(
                                SplashDestination.ADVERTISING_JUNK_START
                            )
                        )
                    }
                },
            )

            else -> initEndModuleItemsState(
                R.string.data_leak_finish_first_input,
                onActionItem1 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "data_leakage",
                    )
                    val isConnected = Network.checkConnectivity(requireActivity())
                    if (isConnected) {
                        // The data leak action goes to its email step only when
                        // Network.checkConnectivity reports a connection. Otherwise the network
                        // exception screen is told there is no connection, not that Wi-Fi is
                        // missing.
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                                SplashDestination.DATA_LEAK_EMAIL
                            )
                        )
                    } else {
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToNetworkException(
                                NetworkType.TYPE_NOT_CONNECTED
                            )
                        )
                    }
                },
                R.string.check_screen_finish_first_input,
                onActionItem2 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "screen_check",
                    )
                    findNavController().navigateSafe(
                        FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                            SplashDestination.SCREEN_CHECK_START
                        )
                    )
                },
                R.string.deep_cleaning_finish_first_input,
                onActionItem3 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "deep_cleaning",
                    )
                    val permission =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            Environment.isExternalStorageManager()
                        else
                            requireContext().isReadExternalAllowed() && requireContext().isWriteExternalAllowed()

                    if (permission) {
                        // Deep cleaning uses the same storage rule as advertising junk.
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                                SplashDestination.DEEP_CLEANING_START
                            )
                        )
                    } else {
                        findNavController().navigateSafe(
                            FirstInputCheckFragmentDirections.actionFirstCheckToPermissionDialog(
                                SplashDestination.DEEP_CLEANING_START
                            )
                        )
                    }
                },
                R.string.check_speaker_finish_first_input,
                onActionItem4 = {
                    AnalyticsSender().sendEvent(
                        "fix_click",
                        "module",
                        "speakers_cleaning",
                    )
                    findNavController().navigateSafe(
                        FirstInputCheckFragmentDirections.actionFirstCheckToSplashModule(
                            SplashDestination.SPEAKER_CLEANING_START
                        )
                    )
                },
            )
        }

        // The panel appears only after the scan ends. The RAM bar and its label each call
        // getUsedRamMemorySize and use the result unchanged as a progress value and a percent.
        usageStorageAndRamLayout.root.visibility = View.VISIBLE
        usageStorageAndRamLayout.progressRam.progress = requireContext().getUsedRamMemorySize()
        usageStorageAndRamLayout.textViewPercentRam.text = "${
            requireContext().getUsedRamMemorySize()
        } %"
        // The result of getFreeInternalMemory goes unchanged into both the storage bar and its
        // percent label, so both show the same number.
        val usedStorageMemoryPercentage = getFreeInternalMemory()
        usageStorageAndRamLayout.progressStorage.progress =
            usedStorageMemoryPercentage
        usageStorageAndRamLayout.textViewPercentStorage.text =
            "$usedStorageMemoryPercentage %"
    }

    /**
     * Turns each card into its result state: attention mark hidden, description replaced by the
     * finding in red and ellipsized, a left border joined to the button, and a fix button. Card n
     * gets descriptionItemn and onActionItemn, so the argument order must follow the start layout.
     */
    private fun initEndModuleItemsState(
        descriptionItem1: Int,
        onActionItem1: (() -> Unit),
        descriptionItem2: Int,
        onActionItem2: (() -> Unit),
        descriptionItem3: Int,
        onActionItem3: (() -> Unit),
        descriptionItem4: Int,
        onActionItem4: (() -> Unit),
    ) = with(binding) {
        firstCheckItem1.setAttentionVisibility(false)
        firstCheckItem1.setDescriptionText(getString(descriptionItem1))
        firstCheckItem1.makeDescriptionTextColor(R.color.light_red_F94242)
        firstCheckItem1.setDescriptionTextEllipsize()
        firstCheckItem1.attachLeftBorderToButton()
        // On a tap, the service step runs first, then the overlay goes up, then the action runs.
        // The overlay is therefore already up before the action's analytics or navigation.
        firstCheckItem1.showFixButton {
            initForegroundService(startParam)
            // The overlay goes up before navigating so a second tap cannot start another
            // navigation while this one is leaving. It is lifted when this screen is on top again.
            manageScreenClickable(false)
            onActionItem1()
        }

        firstCheckItem2.setAttentionVisibility(false)
        firstCheckItem2.setDescriptionText(getString(descriptionItem2))
        firstCheckItem2.makeDescriptionTextColor(R.color.light_red_F94242)
        firstCheckItem2.setDescriptionTextEllipsize()
        firstCheckItem2.attachLeftBorderToButton()
        firstCheckItem2.showFixButton {
            initForegroundService(startParam)
            manageScreenClickable(false)
            onActionItem2()
        }

        firstCheckItem3.setAttentionVisibility(false)
        firstCheckItem3.setDescriptionText(firstCheckItem3.context.getString(descriptionItem3))
        firstCheckItem3.makeDescriptionTextColor(R.color.light_red_F94242)
        firstCheckItem3.setDescriptionTextEllipsize()
        firstCheckItem3.attachLeftBorderToButton()
        firstCheckItem3.showFixButton {
            initForegroundService(startParam)
            manageScreenClickable(false)
            onActionItem3()
        }

        firstCheckItem4.setAttentionVisibility(false)
        firstCheckItem4.setDescriptionText(getString(descriptionItem4))
        firstCheckItem4.makeDescriptionTextColor(R.color.light_red_F94242)
        firstCheckItem4.setDescriptionTextEllipsize()
        firstCheckItem4.attachLeftBorderToButton()
        firstCheckItem4.showFixButton {
            initForegroundService(startParam)
            manageScreenClickable(false)
            frameLayout.visibility = View.VISIBLE
            onActionItem4()
        }
    }

    /**
     * Calls App.initService only when the start parameter is positive and the device runs below
     * Android 13 (TIRAMISU). On 13 and later, or for 0 and negative values, it does nothing. For
     * example, parameter 2 on Android 12 calls initService on every fix tap, while the same tap on
     * Android 13 returns early. The cast throws if the application class is not App.
     */
    private fun initForegroundService(localStartParam: Int) {
        if (localStartParam > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return
            val application = requireActivity().application as App
            application.initService()
        }
    }

    /**
     * The empty callback is enabled on creation and takes every back press while the view exists.
     * Because it is tied to viewLifecycleOwner, it is removed with the view and back handling
     * returns for other screens.
     */
    private fun onOverrideSystemBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            // Back press is swallowed while this screen is shown
        }
    }

    /**
     * frameLayout is the touch-blocking layer: GONE lets taps reach the cards, VISIBLE covers
     * them. This method is called with true from onResume and the back-stack collector, and with
     * false from every fix tap.
     */
    private fun manageScreenClickable(isClickable: Boolean) = with(binding) {
        if (isClickable) {
            frameLayout.visibility = View.GONE
        } else {
            frameLayout.visibility = View.VISIBLE
        }
    }
}
