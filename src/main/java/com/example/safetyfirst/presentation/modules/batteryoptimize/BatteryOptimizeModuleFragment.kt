/*
 * Shows the battery state and lets the user pick one of three optimization levels, which lower the
 * screen brightness and, at the highest level, also stop background processes of other user apps.
 * onViewCreated opens the preferences and calls initView, which fills the charge ring, the
 * animation and three info tiles, then wires up the level options. Clicking an option updates a
 * single-selection state and the start button, and installs a start listener tied to that level.
 * Pressing start applies the level and navigates to the splash screen. Back navigation, from the
 * toolbar or the system back button, depends on a first-entry flag in "user_prefs" that is read
 * once and cleared when used.
 */
package com.example.safetyfirst.presentation.modules.batteryoptimize

import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.MainActivity
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentBatteryOptimizeModuleBinding
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.view.VerticalCheckboxListItemView
import com.example.safetyfirst.utils.cpuTemperature
import com.example.safetyfirst.utils.getBatteryCapacity
import com.example.safetyfirst.utils.getBatteryPercentage
import com.example.safetyfirst.utils.getDp
import com.example.safetyfirst.utils.getVoltage
import com.example.safetyfirst.utils.isSystemPackage
import com.example.safetyfirst.utils.isUsageAccessAllowed
import com.example.safetyfirst.utils.isUserApp

/**
 * Top of the system brightness setting's scale, used to turn the stored setting into a window
 * brightness fraction.
 */
private const val MAX_BRIGHTNESS = 255

class BatteryOptimizeModuleFragment :
    Fragment(R.layout.fragment_battery_optimize_module) {
    private val binding: FragmentBatteryOptimizeModuleBinding by viewBinding(CreateMethod.BIND)
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Read only once, on first access, so a later change to the stored flag does not affect this
     * screen instance; it reads sharedPreferences, so that field must be assigned before anything
     * touches this value.
     */
    private val needStartMainActivity: Boolean by lazy {
        sharedPreferences.getBoolean("is_first_module_input", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends an analytics event each time the view is created, including when the fragment is
        // recreated.
        AnalyticsSender().sendEvent(
            "module_open",
            "module", "battery_optimization"
        )
        // Must come before initView: initView reads needStartMainActivity, whose lazy initializer
        // would throw on the unassigned lateinit field.
        sharedPreferences = requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        initView()
    }

    private fun initView() {
        val batteryPercentage = requireContext().getBatteryPercentage()
        binding.toolbar.textViewToolbarTitle.text = getString(R.string.battery_info)
        binding.toolbar.imageViewBack.setOnClickListener {
            defineBackNavigation(needStartMainActivity)
        }
        // The flag is evaluated here, so the registered back callback keeps the value it had when
        // the view was set up.
        onOverrideSystemBackPressed(needStartMainActivity)
        binding.progressBarLayout.textViewProgressPercent.text = "$batteryPercentage%"
        binding.progressBarLayout.textViewSkanningInProgress.text =
            initDescriptionProgressText(batteryPercentage)
        binding.progressBarLayout.ringProgressBarLayout.progressBar.progress = batteryPercentage
        binding.progressBarLayout.ringProgressBarLayout.progressBar
            .setIndicatorColor(setProgressbarColor(batteryPercentage))
        // A full charge gets a thicker track (24 instead of 18 through getDp) and no ring
        // background drawable.
        if (batteryPercentage == 100) {
            binding.progressBarLayout.ringProgressBarLayout.progressBar.trackThickness =
                24.getDp()
            binding.progressBarLayout.ringProgressBarLayout.root.background = null
        } else {
            binding.progressBarLayout.ringProgressBarLayout.progressBar.trackThickness =
                18.getDp()
            binding.progressBarLayout.ringProgressBarLayout.root.background =
                resources.getDrawable(R.drawable.ic_ring)
        }
        binding.animationLayout.setAnimation(setAnimationByPercent(batteryPercentage))
        binding.animationLayout.playAnimation()
        // The start button stays disabled until one optimization level is checked;
        // changeStartButtonState then gives it the gray style to match.
        binding.startOptimizeButtonLayout.button.isEnabled = false
        binding.startOptimizeButtonLayout.textViewButtonTitle.text =
            getString(R.string.start_optimization)
        binding.startOptimizeButtonLayout.imageViewIcon.visibility = View.GONE
        changeStartButtonState()
        initBatteryInfo()
        initOptimizeButtons()
    }

    /**
     * Picks the status text from the charge level, for example 30 gives require_charging and 65
     * gives optimal_charged. Any value outside 1..79, including 80..100, falls to the else branch.
     */
    private fun initDescriptionProgressText(percent: Int): String {
        return when (percent) {
            in 1..49 -> getString(R.string.require_charging)
            in 50..79 -> getString(R.string.optimal_charged)
            else -> getString(R.string.fully_charged)
        }
    }

    /**
     * Uses the same thresholds as setAnimationByPercent, so the ring color and the animation
     * agree: 10 gives red, 30 gives yellow, and 50 or more gives green. Values outside 1..100 also
     * get green.
     */
    private fun setProgressbarColor(percent: Int): Int {
        return when (percent) {
            in 1..24 -> resources.getColor(R.color.light_red_F94242)
            in 25..49 -> resources.getColor(R.color.yellow_FFDB5A)
            in 50..100 -> resources.getColor(R.color.green_53BD6C)
            else -> resources.getColor(R.color.green_53BD6C)
        }
    }

    /**
     * Fills three info tiles: CPU temperature in degrees Celsius, voltage in mV, and battery
     * capacity in mAh. The capacity is cut to a whole number by toInt, so 4012.7 is shown as 4012.
     * Every tile uses the same gray background and green title color.
     */
    private fun initBatteryInfo() {
        binding.item4.root
            .background = resources.getDrawable(R.drawable.background_gray_radius_14)
        binding.item4.textViewTitle.text = "${cpuTemperature()} ${
            resources.getString(
                R.string.degree_celsius
            )
        }"
        binding.item4.textViewTitle.setTextColor(
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.green_53BD6C
                )
            )
        )
        binding.item4.textViewDescription.text = getString(R.string.temperature)

        binding.item5.root
            .background = resources.getDrawable(R.drawable.background_gray_radius_14)
        binding.item5.textViewTitle.text = "${requireContext().getVoltage()} mV"
        binding.item5.textViewTitle.setTextColor(
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.green_53BD6C
                )
            )
        )
        binding.item5.textViewDescription.text = getString(R.string.voltage)

        binding.item6.root
            .background = resources.getDrawable(R.drawable.background_gray_radius_14)
        binding.item6.textViewTitle.text = "${requireContext().getBatteryCapacity().toInt()} mAh"
        binding.item6.textViewTitle.setTextColor(
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.green_53BD6C
                )
            )
        )
        binding.item6.textViewDescription.text = getString(R.string.battery_charge)
    }

    /**
     * Each option's click handler lists itself first and the other two after it. That order is
     * what lets setOptimizeButtonCheckedState treat the clicked item as the selection.
     */
    private fun initOptimizeButtons() {
        with(binding.normalOptimize) {
            setData(
                resources.getString(R.string.normal),
                resources.getString(R.string.normal_optimize_description),
                resources.getDrawable(R.drawable.ic_check_battery)
            )
        }
        binding.normalOptimize.setTitleTextColor(R.color.blue_0094FF)
        binding.normalOptimize.setImageTint(R.color.blue_0094FF)
        binding.normalOptimize.setOnClickListener {
            setOptimizeButtonCheckedState(
                binding.normalOptimize,
                binding.ultraOptimize,
                binding.extremeOptimize
            )
            optimize(OptimizeButton.NORMAL)
        }
        with(binding.ultraOptimize) {
            setData(
                resources.getString(R.string.ultra),
                resources.getString(R.string.ultra_optimize_description),
                resources.getDrawable(R.drawable.ic_star)
            )
        }
        binding.ultraOptimize.setTitleTextColor(R.color.yellow_FFDB5A)
        binding.ultraOptimize.setImageTint(R.color.yellow_FFDB5A)
        binding.ultraOptimize.setOnClickListener {
            setOptimizeButtonCheckedState(
                binding.ultraOptimize,
                binding.normalOptimize,
                binding.extremeOptimize
            )
            optimize(OptimizeButton.ULTRA)
        }
        with(binding.extremeOptimize) {
            setData(
                resources.getString(R.string.extreme),
                resources.getString(R.string.extreme_optimize_description),
                resources.getDrawable(R.drawable.ic_rocket)
            )
        }
        binding.extremeOptimize.setTitleTextColor(R.color.light_red_F94242)
        binding.extremeOptimize.setImageTint(R.color.light_red_F94242)
        binding.extremeOptimize.setOnClickListener {
            setOptimizeButtonCheckedState(
                binding.extremeOptimize,
                binding.normalOptimize,
                binding.ultraOptimize
            )
            optimize(OptimizeButton.EXTREME)
        }
    }

    /**
     * Keeps at most one option selected. If the clicked item reports itself checked, it gets the
     * stroke background and the other two are unchecked and cleared. Otherwise only its own
     * highlight is removed.
     */
    private fun setOptimizeButtonCheckedState(
        clickedItem: VerticalCheckboxListItemView,
        unclickedItem1: VerticalCheckboxListItemView,
        unclickedItem2: VerticalCheckboxListItemView
    ) {
        if (clickedItem.isChecked()) {
            clickedItem.setCheckedItemBackground(
                resources.getDrawable(R.drawable.background_transparent_blue_stroke_radius_14)
            )
            unclickedItem1.setChecked(false)
            unclickedItem1.setCheckedItemBackground(null)
            unclickedItem2.setChecked(false)
            unclickedItem2.setCheckedItemBackground(null)
        } else {
            clickedItem.setCheckedItemBackground(null)
        }
        // Enabled exactly when any option is checked, so unchecking the current selection disables
        // start again.
        binding.startOptimizeButtonLayout.button.isEnabled = clickedItem.isChecked() ||
                unclickedItem1.isChecked() || unclickedItem2.isChecked()
        // Needed after every change to isEnabled, because the button's colors are set by hand and
        // do not follow the enabled state on their own.
        changeStartButtonState()
    }

    /**
     * Replaces the start button's click listener each time it is called, so the last level clicked
     * is the one applied. An older listener is never kept.
     */
    private fun optimize(optimizeClickedButton: OptimizeButton) {
        binding.startOptimizeButtonLayout.button.setOnClickListener {
            when (optimizeClickedButton) {
                OptimizeButton.NORMAL -> {
                    // 127 of 255 gives a window brightness of about 0.498.
                    setSystemBrightness(127)
                }
                OptimizeButton.ULTRA -> {
                    // 89 of 255 gives about 0.349.
                    setSystemBrightness(89)
                }
                OptimizeButton.EXTREME -> {
                    // 25 of 255 gives about 0.098.
                    setSystemBrightness(25)
                    // Background apps are stopped only when usage access is granted; without it,
                    // the extreme level changes brightness alone.
                    if (requireContext().isUsageAccessAllowed()) initAndKillBackgroundApps()
                }
            }
            // Navigation runs even if the brightness write failed, because setSystemBrightness
            // catches its own exceptions.
            findNavController()
                .navigate(
                    BatteryOptimizeModuleFragmentDirections.actionBatteryOptimizeToSplash(
                        SplashDestination.BATTERY_OPTIMIZE_END
                    )
                )
        }
    }

    /**
     * Green background with white text when the button is enabled, gray with light gray text when
     * it is disabled.
     */
    private fun changeStartButtonState() {
        if (binding.startOptimizeButtonLayout.button.isEnabled) {
            binding.startOptimizeButtonLayout.button.background =
                resources.getDrawable(R.drawable.background_green_radius_14)
            binding.startOptimizeButtonLayout.textViewButtonTitle
                .setTextColor(resources.getColor(R.color.white))
        } else {
            binding.startOptimizeButtonLayout.button.background =
                resources.getDrawable(R.drawable.background_gray_radius_14)
            binding.startOptimizeButtonLayout.textViewButtonTitle
                .setTextColor(resources.getColor(R.color.light_gray_84868a))
        }
    }

    /**
     * On first entry, opens MainActivity, finishes the current activity and stores false, so later
     * exits use the navigation graph instead.
     */
    private fun defineBackNavigation(goToMainNavigation: Boolean) {
        if (goToMainNavigation) {
            val intent = Intent(requireContext(), MainActivity::class.java)
            startActivity(intent)
            requireActivity().finish()
            sharedPreferences.edit().putBoolean("is_first_module_input", false).apply()
        } else {
            findNavController().navigate(
                BatteryOptimizeModuleFragmentDirections
                    .actionBatteryOptimizeToMainNavigation()
            )
        }
    }

    private fun onOverrideSystemBackPressed(goToMainNavigation: Boolean) {
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and does not stack up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { defineBackNavigation(goToMainNavigation) }
    }

    /**
     * Writes a global setting, which needs the app to be allowed to modify system settings. If it
     * is not, putInt throws and the catch logs whether Settings.System.canWrite is true, leaving
     * the brightness unchanged.
     */
    private fun setSystemBrightness(value: Int) {
        try {
            // Manual mode is set first so that adaptive brightness does not replace the value
            // written next.
            Settings.System.putInt(
                requireActivity().contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
            )
            Settings.System.putInt(
                requireActivity().contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                value
            )
            // Reads the stored value back, so the window shows what the system actually kept.
            val brightness = Settings.System.getInt(
                requireActivity().contentResolver,
                Settings.System.SCREEN_BRIGHTNESS
            )
            val layoutParams = requireActivity().window.attributes
            // Window brightness is a 0..1 fraction of the 0..255 system value
            layoutParams.screenBrightness = brightness / MAX_BRIGHTNESS.toFloat()
            // Reassigning the attributes is what applies the new brightness to this window right
            // away.
            requireActivity().window.attributes = layoutParams
        } catch (e: Exception) {
            Log.d(
                " TAG Exception",
                Settings.System.canWrite(requireContext()).toString()
            )
        }
    }

    /**
     * Suppresses the deprecation warnings for the int-flag PackageManager lookups below.
     */
    @Suppress("DEPRECATION")
    private fun initAndKillBackgroundApps() {
        val listOfRunningApps = ArrayList<PackageInfo>()
        val mUsageStatsManager = requireContext().getSystemService(
            Context.USAGE_STATS_SERVICE
        ) as UsageStatsManager
        // The query covers only the last 60,000 ms (1000 * 60), so only packages with usage
        // statistics in that last minute are considered.
        val time = System.currentTimeMillis()
        val usageStatsList = mUsageStatsManager.queryUsageStats(
            UsageStatsManager.INTERVAL_DAILY, time - 1000 * 60, time
        )
        val mActivityManager = requireContext()
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (mUsageStats in usageStatsList) {
            // Each package is checked inside its own try block, so a package that can no longer be
            // found is logged and the loop goes on.
            try {
                requireContext().packageManager?.let {
                    val packageInfo: PackageInfo = requireContext().packageManager
                        .getPackageInfo(mUsageStats.packageName, PackageManager.GET_ACTIVITIES)
                    val applicationInfo: ApplicationInfo = requireContext().packageManager
                        .getApplicationInfo(packageInfo.packageName, 0)
                    // Skips any package whose name contains this app's package name, and keeps
                    // only packages that count as user apps and not as system packages.
                    if (!packageInfo.packageName.contains(requireContext().packageName) &&
                        applicationInfo.isUserApp() && !packageInfo.isSystemPackage()
                    ) {
                        listOfRunningApps.add(packageInfo)
                        Log.d("TAG applicationInfo processName", applicationInfo.processName)
                    }
                }
            } catch (e: Exception) {
                Log.e("TAG applicationInfo Exception", e.toString())
            }
        }
        // Kills only after the whole list is built; killBackgroundProcesses requires the
        // KILL_BACKGROUND_PROCESSES permission.
        for (packageInfo in listOfRunningApps) {
            mActivityManager.killBackgroundProcesses(packageInfo.packageName)
        }
    }

    /**
     * Returns an animation asset name using the same ranges as setProgressbarColor, for example 20
     * gives the red asset and 0 gives the green one.
     */
    private fun setAnimationByPercent(percent: Int): String {
        return when (percent) {
            in 1..24 -> "progress_bar_red.json"
            in 25..49 -> "progress_bar_yellow.json"
            in 50..100 -> "progress_bar_green.json"
            else -> "progress_bar_green.json"
        }
    }
}
