/*
 * Shows the threat-protection module screen: after logging an analytics event, it loads the
 * installed apps, filters out trusted packages to count them, and wires a two-tab pager. Trusted
 * package names and a first-entry flag come lazily from the "user_prefs" preferences. The toolbar
 * arrow and the system back button both go through defineBackNavigation, which either restarts
 * MainActivity and clears the flag, or follows the action to the main graph.
 */
package com.example.safetyfirst.presentation.modules.threatsearch

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.MainActivity
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentSearchAppModuleBinding
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class SearchAppModuleFragment : Fragment(R.layout.fragment_search_app_module) {

    private val sharedPreferences by lazy {
        requireActivity().getSharedPreferences("user_prefs", android.content.Context.MODE_PRIVATE)
    }

    private val binding by viewBinding<FragmentSearchAppModuleBinding>(CreateMethod.BIND)

    /**
     * Cached for the fragment's lifetime: after defineBackNavigation stores false, this instance
     * still keeps the value it first read.
     */
    private val needStartMainActivity by lazy {
        sharedPreferences.getBoolean("is_first_module_input", true)
    }

    /**
     * Holds the full search result, trusted packages included; the filtered map from
     * updateAppsList is used only for its size.
     */
    var allInstalledApps: HashMap<PackageInfo, List<String>> = hashMapOf()

    /**
     * toMutableSet copies the set so later changes don't touch the instance SharedPreferences
     * returns; an absent key yields an empty set.
     */
    val trustedAppsList: MutableSet<String>? by lazy {
        sharedPreferences.getStringSet("trust_app_list", mutableSetOf())?.toMutableSet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsSender().sendEvent("module_open", "module", "threat_protection")

        initView()
    }

    private fun initView() {
        // Runs in the view's lifecycle scope, so the work is cancelled if the view is destroyed
        // mid-search.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.progressBar.visibility = View.VISIBLE

            val appsMap = SearchAppInteractor.searchInstalledApp(requireContext())
            val size = updateAppsList(trustedAppsList, appsMap).size
            allInstalledApps = appsMap

            binding.toolbar.textViewToolbarTitle.text = getString(R.string.troubles_module_title) + "(${size})"

            val adapter = TabPagerAdapter(this@SearchAppModuleFragment, numOfTabs = 2)

            binding.progressBar.visibility = View.GONE
            binding.toolbar.textViewToolbarTitle.text = getString(R.string.troubles_module_title)

            // Both back handlers are registered only after the search finishes; until then system
            // back keeps its default behaviour.
            binding.toolbar.imageViewBack.setOnClickListener {
                defineBackNavigation(needStartMainActivity)
            }
            onOverrideSystemBackPressed(needStartMainActivity)

            // Indexed by pager position, matching TabPagerAdapter: 0 is the new-apps page, 1 the
            // trusted one.
            val tabLayoutTitlesList = arrayOf(getString(R.string.new_app), getString(R.string.verified))

            with(binding){
                viewPager.adapter = adapter
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab.text = tabLayoutTitlesList[position]
                }.attach()
            }
        }
    }

    // Returns a copy of appsMap without the packages listed in trustSet.
    fun updateAppsList(
        trustSet: Set<String>?,
        appsMap: HashMap<PackageInfo, List<String>>
    ): HashMap<PackageInfo, List<String>>{

        // A shallow copy: keys and value lists are shared with appsMap, so removals here leave the
        // caller's map intact.
        val updatedAppsMap = HashMap<PackageInfo, List<String>>().apply {
            putAll(appsMap)
        }

        // A null trustSet skips filtering. Each trusted name scans every remaining entry; e.g.
        // packages a, b, c with trustSet {b} leave a and c, size 2.
        trustSet?.forEach{trusted ->

            val iterator = updatedAppsMap.iterator()

            while (iterator.hasNext()){
                val item = iterator.next()
                val packageName = item.key.packageName

                if (packageName == trusted){
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the scan.
                    iterator.remove()
                }
            }
        }

        return updatedAppsMap
    }

    private fun defineBackNavigation(goToMainNavigation: Boolean) {
        // On first entry the activity is replaced by MainActivity and the flag saved as false, so
        // later entries take the navigation action.
        if (goToMainNavigation) {
            startActivity(Intent(requireContext(), MainActivity::class.java))
            requireActivity().finish()
            sharedPreferences.edit().putBoolean("is_first_module_input", false).apply()
        } else {
            findNavController().navigate(
                SearchAppModuleFragmentDirections.actionThreatSearchToMainNavigation()
            )
        }
    }

    private fun onOverrideSystemBackPressed(goToMainNavigation: Boolean) {
        // Bound to viewLifecycleOwner, so the callback is dropped with the view instead of piling
        // up across view recreations.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            defineBackNavigation(goToMainNavigation)
        }
    }
}
