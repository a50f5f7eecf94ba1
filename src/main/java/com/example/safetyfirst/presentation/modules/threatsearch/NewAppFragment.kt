/*
 * Shows the installed apps whose package names are not in the parent's trustedAppsList, ordered by
 * number of findings, and offers a button that adds every installed package to that list. Both the
 * app map and the list come from the parent SearchAppModuleFragment, so this fragment works only
 * when hosted there. onViewCreated shows a loading state, filters and sorts on the IO dispatcher,
 * then hands the result to initView on the main thread. initView shows either an empty stub or the
 * list with its count and the trust-all button, which saves the list under "trust_app_list" and
 * navigates to the splash screen.
 */
package com.example.safetyfirst.presentation.modules.threatsearch

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.FragmentNewAppBinding
import com.example.safetyfirst.presentation.modules.common.OnItemClickListener
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import com.example.safetyfirst.presentation.modules.threatsearch.adapter.NewAppsAdapter
import com.example.safetyfirst.utils.navigateSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewAppFragment : Fragment(R.layout.fragment_new_app) {
    private val binding: FragmentNewAppBinding by viewBinding(CreateMethod.BIND)
    /**
     * Assigned in onViewCreated before the button listener exists, so the click handler can rely
     * on it being initialised.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Created on first use in initView; tapping a row opens the details screen for that item with
     * trusted fixed to false.
     */
    private val adapter: NewAppsAdapter by lazy {
        NewAppsAdapter(object : OnItemClickListener {
            override fun onItemClick(item: FoundItemModel, position: Int) {
                findNavController()
                    .navigate(
                        SearchAppModuleFragmentDirections.actionThreatSearchToAppDetails(
                            model = item,
                            trusted = false
                        )
                    )
            }
        })
    }

    /**
     * Throws ClassCastException on first access if the parent is not a SearchAppModuleFragment;
     * keys carry the packageName and values become each item's listDetails.
     */
    private val installedApps by lazy {
        (parentFragment as SearchAppModuleFragment).allInstalledApps
    }

    /**
     * May be null: the filter then keeps every app and the trust-all click skips addAll.
     */
    private val trustedAppsList by lazy {
        (parentFragment as SearchAppModuleFragment).trustedAppsList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreferences = requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        binding.trustButtonLayout.root.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.textViewLoadThreatSearchDescription.visibility = View.VISIBLE
        binding.textViewLoadThreatSearchDescription.text = getString(R.string.load_threats_search_description)
        // Tied to the view lifecycle so the work is cancelled when the view is destroyed, before
        // initView could touch a dead binding.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Untrusted apps only, those with the most findings first
            val items = installedApps.asSequence()
                .map { FoundItemModel(it.key.packageName, it.key, it.value) }
                .filter { item -> trustedAppsList?.find { it == item.packageInfo?.packageName } == null }
                .sortedByDescending { it.listDetails!!.size }
                .toList()
            // Main.immediate runs initView without re-dispatching when already on the main thread.
            withContext(Dispatchers.Main.immediate) {
                initView(items)
            }
        }
    }

    private fun initView(apps: List<FoundItemModel>) {
        binding.progressBar.visibility = View.GONE
        binding.textViewLoadThreatSearchDescription.visibility = View.GONE
        // With no untrusted apps the list, count and trust button stay hidden and only the stub
        // text shows.
        if (apps.isEmpty()) {
            binding.stubLayout.root.visibility = View.VISIBLE
            binding.stubLayout.textViewStubCenter.text = getString(R.string.does_not_have_threats)
            binding.trustButtonLayout.root.visibility = View.GONE
            return
        }
        binding.recyclerViewApp.adapter = adapter
        adapter.setItems(apps)
        with(binding.moduleDescriptionLayout) {
            // The count is appended to the string, e.g. three apps gives the found-apps text
            // followed by "3".
            textViewCount.text = getString(R.string.find_apps) + apps.size
            textViewDescription.text = getString(R.string.search_apps_find_info_description)
            imageViewIcon.setImageResource(R.drawable.ic_bug)
        }
        with(binding.trustButtonLayout) {
            root.visibility = View.VISIBLE
            imageViewIcon.setImageResource(R.drawable.ic_enable_check_mark_in_circle)
            textViewButtonTitle.text = getString(R.string.trust_all)
            button.background = resources.getDrawable(R.drawable.background_green_radius_14)
            button.setOnClickListener {
                // Adds every installed package, not only the listed ones; since putStringSet needs
                // a Set, repeated names collapse.
                trustedAppsList?.addAll(installedApps.keys.map { it.packageName })
                // apply writes asynchronously, so navigation does not wait for the disk write.
                sharedPreferences.edit().putStringSet("trust_app_list", trustedAppsList).apply()
                findNavController()
                    .navigateSafe(
                        SearchAppModuleFragmentDirections.actionThreatSearchToSplash(
                            module = SplashDestination.SEARCH_THREAT_END
                        )
                    )
            }
        }
    }
}
