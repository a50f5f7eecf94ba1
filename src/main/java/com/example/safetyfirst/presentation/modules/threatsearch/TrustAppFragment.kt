package com.example.safetyfirst.presentation.modules.threatsearch

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.FragmentTrustAppBinding
import com.example.safetyfirst.presentation.modules.common.OnItemClickListener
import com.example.safetyfirst.presentation.modules.common.adapter.FoundAppsAdapter
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel

/**
 * A simple [Fragment] subclass.
 * Fragment for displaying a list of trusted apps.
 */
class TrustAppFragment : Fragment(R.layout.fragment_trust_app) {
    private lateinit var sharedPreferences: SharedPreferences
    private val binding: FragmentTrustAppBinding by viewBinding(CreateMethod.BIND)
    private val adapter by lazy { FoundAppsAdapter() }
    /**
     * Stays empty until onViewCreated fills it from the parent's data.
     */
    private var trustedAppMap: Map<PackageInfo, List<String>> = HashMap()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedPreferences = requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

        // Throws ClassCastException unless this fragment is hosted as a child of
        // SearchAppModuleFragment, which supplies both the installed apps and the trusted list.
        val parentFragment = this.parentFragment as SearchAppModuleFragment
        val allInstalledApps = parentFragment.allInstalledApps

        trustedAppMap = getTrustedAppsMap(parentFragment.trustedAppsList, allInstalledApps)

        initView(trustedAppMap)
    }


    /**
     * Returns a map of trusted apps based on the provided list of package names
     * and a map of all installed apps and their associated data.
     *
     * @param trustedAppList The set of package names of trusted apps.
     * @param allInstalledApps The map of all installed apps and their associated data.
     * @return A map of trusted apps, where the keys are the package info of the app and
     *         the values are the data associated with the app.
     */
    private fun getTrustedAppsMap(trustedAppList: Set<String>?, allInstalledApps: HashMap<PackageInfo, List<String>>): Map<PackageInfo, List<String>> {
        // Copies the parent's map so iterating here never touches the shared original.
        val differenceMap = HashMap<PackageInfo, List<String>>()
        val resultMap: MutableMap<PackageInfo, List<String>> = mutableMapOf()

        // make a copy of all installed apps
        differenceMap.putAll(allInstalledApps)

        // iterate over the copy of all installed apps
        differenceMap.toMap().entries.forEach { app ->
            // iterate over the set of trusted apps
            trustedAppList?.forEach { trustedApp ->
                // if the package name of the current app equals to the trusted app
                if (app.key.packageName == trustedApp) {
                    // Keeps only installed apps whose package is in the trusted set. For example,
                    // installed {a, b, c} and trusted {b, x} give {b}; x is dropped because it is
                    // not installed.
                    resultMap[app.key] = app.value // add it to the result map
                }
            }
        }

        // If the trusted app list is empty, return an empty map
        if (trustedAppList!!.isEmpty()) {
            // An empty trusted set always yields an empty map, which shows the stub.
            return HashMap<PackageInfo, List<String>>()
        }

        return resultMap
    }


    /**
     * Initializes the view with the provided apps map.
     * @param appsMap the map of installed apps.
     */
    private fun initView(appsMap: Map<PackageInfo, List<String>>) {
        // Check if the apps map is empty
        if (appsMap.isEmpty()) {
            // The early return leaves the recycler view without an adapter or items when nothing
            // is trusted.
            binding.stubLayout.root.visibility = View.VISIBLE
            binding.stubLayout.textViewStubCenter.text = getString(R.string.does_not_have_trusted_app)
            return
        }

        // Convert the map of apps to a list of FoundItemModel
        var models = appsMap.map { app ->
            FoundItemModel(
                name = app.key.packageName!!,
                packageInfo = app.key,
                listDetails = app.value
            )
        }.sortedByDescending { app ->
            app.listDetails!!.size
        }

        // Set the adapter for the recycler view
        binding.recyclerViewApp.adapter = adapter
        // Lays the items out as a vertical list.
        binding.recyclerViewApp.layoutManager = LinearLayoutManager(requireContext())

        // Set the list of apps to the adapter
        adapter.setModels(models)

        // Set click listener for each item in the list
        adapter.setOnClickListener(object: OnItemClickListener {
            // Uses the parent's directions and passes trusted = true so the details screen knows
            // the app came from the trusted list.
            override fun onItemClick(item: FoundItemModel, position: Int) {
                // Navigate to the app details screen, with the selected app and trusted flag set to true
                findNavController().navigate(SearchAppModuleFragmentDirections.actionThreatSearchToAppDetails(item, trusted = true))
            }
        })
    }


}
