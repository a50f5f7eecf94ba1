/*
 * Lists the user-installed apps that appear in the last minute of usage stats, lets the user tick
 * some of them, and then asks the system to kill their background processes. Package data flows
 * from the system usage service into a list held by the fragment, then is filtered against the
 * package names already stored under "closed_app_list" and turned into checkbox items for the
 * adapter. Selection state is shared by the item listener, the select-all toggle and the cancel
 * button, and each change refreshes the button's enabled look. SharedPreferences must be loaded
 * before anything else runs, because both the list filter and the back-navigation choice read it.
 */
package com.example.safetyfirst.presentation.modules.speedwork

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
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.MainActivity
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentSpeedWorkModuleBinding
import com.example.safetyfirst.presentation.modules.common.OnItemClickListener
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.common.adapter.ItemWithCheckboxAdapter
import com.example.safetyfirst.presentation.modules.common.decoration.VerticalSpaceItemDecoration
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import com.example.safetyfirst.utils.getDp
import com.example.safetyfirst.utils.isSystemPackage
import com.example.safetyfirst.utils.isUserApp

class SpeedWorkModuleFragment : Fragment(R.layout.fragment_speed_work_module) {

    private val binding: FragmentSpeedWorkModuleBinding by viewBinding()

    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Read lazily on first use and then fixed for this fragment instance, so writing false in
     * defineBackNavigation only affects later instances. A missing key counts as true, which means
     * back leads to a fresh MainActivity.
     */
    private val needStartMainActivity by lazy {
        sharedPreferences.getBoolean("is_first_module_input", true)
    }

    private val adapter: ItemWithCheckboxAdapter by lazy { ItemWithCheckboxAdapter() }

    /**
     * This is a fragment field rather than a view field, so packages found on an earlier view
     * creation stay in it when the view is built again.
     */
    private val list: MutableList<PackageInfo> = mutableListOf()

    /**
     * Shared by the item click listener and selectAllFiles, and mirrored into the header checkbox.
     */
    private var isAllChecked = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsSender().sendEvent("module_open", "module", "phone_boost")

        // This must run before initBackgroundApp, because initView and needStartMainActivity both
        // read these preferences.
        sharedPreferences = requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

        initBackgroundApp()

    }

    private fun initBackgroundApp() {

        val usm = requireContext().getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // The query window runs from 60,000 ms before now up to now.
        val time = System.currentTimeMillis()
        // We get usage stats for the last minute
        val stats = usm.queryUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            time - 1000 * 60,
            time
        )
        for (usageStats in stats) {
            try {
                // If there is no package manager, the entry is skipped instead of throwing.
                requireContext().packageManager ?: continue
                // If a package has been uninstalled, this throws; the catch below logs the error
                // and the loop moves on to the next entry.
                val packageInfo: PackageInfo =
                    requireContext().packageManager.getPackageInfo(usageStats.packageName, PackageManager.GET_ACTIVITIES)

                val applicationInfo: ApplicationInfo =
                    requireContext().packageManager.getApplicationInfo(packageInfo.packageName, 0)

                // Drops this app itself, since any name that contains its own package name is
                // excluded, and also drops packages the utility checks classify as system or
                // non-user.
                if (packageInfo.packageName.contains(requireContext().packageName)
                    || !applicationInfo.isUserApp()
                    || packageInfo.isSystemPackage())
                    continue


                // A package already in the list (another daily bucket, or a view made again) is
                // not added twice.
                if (list.none { it.packageName == packageInfo.packageName }) list.add(packageInfo)
                Log.d("TAG applicationInfo processName", applicationInfo.processName)
            } catch (e: Exception) {
                Log.e("TAG applicationInfo Exception", "$e")
            }
        }

        // The whole list gathered so far is passed on, including entries kept from earlier calls.
        initView(list)
    }

    private fun initView(listApps: List<PackageInfo>): Unit = with(binding) {
        // Package names that were closed in earlier sessions, or an empty set if none have been
        // stored yet.
        val savedApps = sharedPreferences.getStringSet("closed_app_list", emptySet())
        // Apps that were already closed are not shown again
        val apps = listApps.toMutableList()
        // Items are removed through the iterator so the list can shrink while it is being walked,
        // without a concurrent-modification error.
        apps.iterator().let {
            while (it.hasNext()) {
                val app = it.next()
                if (savedApps!!.contains(app.packageName)) it.remove()
            }
        }

        // Each item shows the package name, with the app's data directory as its only detail line.
        val items = apps.map {
            FoundItemModel(
                name = it.packageName,
                packageInfo = it,
                listDetails = listOf(it.applicationInfo.dataDir)
            )
        }

        toolbar.textViewToolbarTitle.text =
            resources.getString(R.string.speed_work_module_title)
        toolbar.imageViewBack.setOnClickListener {
            defineBackNavigation(needStartMainActivity)
        }

        // The callback is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed.
        onOverrideSystemBackPressed(needStartMainActivity)

        // When nothing is left after filtering, a stub message is shown and the method returns
        // before the adapter or the button are set up.
        if (apps.isEmpty()) {
            cancelledAllButtonLayout.buttonConstraintLayout.isVisible = false
            stubLayout.root.isVisible = true
            stubLayout.textViewStubCenter.text = getString(R.string.empty_list_speed_work_module)
            return
        }

        changeCancelButtonState()

        moduleDescriptionLayout.apply {
            selectAllLayout.isVisible = true
            // With three apps, for example, this reads as the select-all label followed by "(3)".
            textViewSelectAll.text = "${getString(R.string.select_all)}(${apps.size})"
            imageViewIcon.setImageResource(R.drawable.ic_speed_work)
            imageViewIcon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.green_53BD6C))
            textViewCount.text = "${getString(R.string.find_apps)}${apps.size}"
        }

        moduleDescriptionLayout.textViewDescription.text =
            resources.getString(R.string.speed_work_module_description)

        // The row and its checkbox both run the same toggle.
        moduleDescriptionLayout.selectAllLayout.setOnClickListener {
            selectAllFiles(items)
        }

        moduleDescriptionLayout.checkbox.setOnClickListener {
            selectAllFiles(items)
        }

        cancelledAllButtonLayout.textViewButtonTitle.text = getString(R.string.cancell_apps)
        cancelledAllButtonLayout.imageViewIcon.isVisible = false
        cancelledAllButtonLayout.button.setOnClickListener {
            // Every checked package name is added to the stored set. The stored set is copied
            // first so that the instance returned by getStringSet is not changed in place.
            val itemModels = adapter.appModels.filter { it.isChecked }
            val itemNames = sharedPreferences.getStringSet("closed_app_list", mutableSetOf())?.toMutableSet()
            val saveNames = itemModels.map { it.packageInfo?.packageName }.toSet()
            itemNames?.addAll(saveNames)
            sharedPreferences.edit()
                .putStringSet("closed_app_list", itemNames)
                .apply()
            // Names are saved before the kill request, then the screen moves to the splash screen
            // with the speed-work end destination.
            killBackgroundApps(itemModels)

            findNavController().navigate(
                SpeedWorkModuleFragmentDirections.actionSpeedWorkToSplash(SplashDestination.SPEED_WORK_END)
            )
        }

        recyclerViewApp.adapter = adapter
        recyclerViewApp.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewApp.addItemDecoration(VerticalSpaceItemDecoration(16.getDp()))

        adapter.setModels(items)
        // Each click flips one item and recounts the checked items. For example, with three items,
        // checking the third gives a count of 3, which sets isAllChecked to true and ticks the
        // header. Unchecking any item resets the flag to false.
        adapter.setOnClickListener(object : OnItemClickListener {
            override fun onItemClick(item: FoundItemModel, position: Int) {
                item.isChecked = !item.isChecked
                val selectedCount = adapter.appModels.filter { it.isChecked }.size
                if (item.isChecked) {
                    adapter.notifyDataSetChanged()
                    moduleDescriptionLayout.textViewCount.text = "$selectedCount"
                    if (selectedCount == items.size) {
                        isAllChecked = true
                    }
                } else {
                    adapter.notifyDataSetChanged()
                    moduleDescriptionLayout.textViewCount.text = "$selectedCount"
                    isAllChecked = false
                }

                moduleDescriptionLayout.checkbox.isChecked = isAllChecked

                changeCancelButtonState()
            }

        })
    }

    /**
     * Flips the shared flag and applies it to every item. If all items were already ticked one by
     * one, the flag is already true, so this press unchecks them all and sets the count to "0".
     */
    private fun selectAllFiles(items: List<FoundItemModel>) {
        with(binding) {
            isAllChecked = !isAllChecked
            moduleDescriptionLayout.checkbox.isChecked = isAllChecked

            if (isAllChecked) {
                items.map { it.isChecked = true }
                adapter.notifyDataSetChanged()
                moduleDescriptionLayout.textViewCount.text = "${items.size}"
            } else {
                items.map { it.isChecked = false }
                adapter.notifyDataSetChanged()
                moduleDescriptionLayout.textViewCount.text = "0"
            }
            changeCancelButtonState()
        }
    }


    /**
     * Asks ActivityManager to kill the background processes of each selected package, one call per
     * package.
     */
    private fun killBackgroundApps(listApps: List<FoundItemModel>) {
        val activityManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        listApps.forEach {
            activityManager.killBackgroundProcesses(it.packageInfo?.packageName)
        }

    }

    /**
     * The button is enabled with the green background only while at least one adapter item is
     * checked; otherwise it is disabled and drawn gray.
     */
    private fun changeCancelButtonState() {
        val itemsModels = adapter.appModels.filter { it.isChecked }
        with(binding.cancelledAllButtonLayout) {
            if (itemsModels.isEmpty()) {
                button.isEnabled = false
                button.background = resources.getDrawable(R.drawable.background_gray_radius_14)
                textViewButtonTitle.setTextColor(resources.getColor(R.color.light_gray_84868a))
            } else {
                button.isEnabled = true
                button.background = resources.getDrawable(R.drawable.background_green_radius_14)
                textViewButtonTitle.setTextColor(resources.getColor(R.color.white))

            }
        }
    }

    /**
     * When the flag is true, MainActivity is started, the host activity is finished, and the flag
     * is stored as false so later visits use the navigation graph. When the flag is false, the
     * screen navigates back to the main navigation instead.
     */
    private fun defineBackNavigation(goToMainNavigation: Boolean) {
        if (goToMainNavigation) {
            startActivity(Intent(requireContext(), MainActivity::class.java))
            requireActivity().finish()
            with(sharedPreferences) {
                this.edit()
                    .putBoolean("is_first_module_input", false)
                    .apply()
            }
        } else {
            findNavController().navigate(
                SpeedWorkModuleFragmentDirections.actionSpeedWorkToMainNavigation()
            )
        }
    }

    /**
     * The system back press uses the same choice as the toolbar back arrow.
     */
    private fun onOverrideSystemBackPressed(goToMainNavigation: Boolean) {
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            defineBackNavigation(goToMainNavigation)
        }
    }
}
