/*
 * Fetches a user's data leaks for the email in UserInstance.data and shows them as a list of leak
 * cards. The first view sends a request through UserDataLeak and maps each returned item's detail
 * names to localized labels. It then caches the mapped list in the fragment, so a later view
 * redraws from that cache after a short delay instead of asking again. While loading, system back
 * is swallowed. Once loading ends or fails, both back and the toolbar arrow lead to the
 * data_leak_email destination.
 */
package com.example.safetyfirst.presentation.modules.dataleak

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.R
import com.example.safetyfirst.data.network.UserDataLeak
import com.example.safetyfirst.databinding.FragmentDataLeakModuleBinding
import com.example.safetyfirst.presentation.modules.common.OnItemClickListener
import com.example.safetyfirst.presentation.modules.common.ServerDataLeakType
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.common.UserDataLeakType
import com.example.safetyfirst.presentation.modules.common.UserInstance
import com.example.safetyfirst.presentation.modules.common.adapter.FoundAppsAdapter
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel

class DataLeakModuleFragment : Fragment(R.layout.fragment_data_leak_module) {
    /**
     * Binds to the view that the layout-taking Fragment constructor inflates, rather than
     * inflating its own.
     */
    private val binding: FragmentDataLeakModuleBinding by viewBinding(CreateMethod.BIND)

    /**
     * Created once per fragment and reused by every view it builds, so a redraw only needs to
     * reattach it and reload models.
     */
    private val adapter by lazy { FoundAppsAdapter() }
    /**
     * Posts to the main thread, so the delayed redraw can touch views directly.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Outlives the view. A non-empty list means a request already succeeded, so the user's leaks
     * are not fetched again for this fragment instance.
     */
    private var dataLeaksList: List<FoundItemModel> = listOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A successful request with zero leaks leaves this list empty, so coming back to the
        // fragment sends the request again.
        if (dataLeaksList.isEmpty()) {
            initUserDataLeak()
        } else {
            binding.apply {
                cancelledButtonLayout.root.isVisible = false
                progressBar.isVisible = true
                // The 800 ms pause keeps the progress bar on screen before the cached list
                // replaces it.
                handler.postDelayed({ initDataLeakView(dataLeaksList) }, 800)
            }
        }
        // On first load this reads "(0)" until initDataLeakView rewrites the title with the real
        // count.
        binding.toolbar.textViewToolbarTitle.text =
            (getString(R.string.data_leaks_module_title) + "(" + dataLeaksList.size + ")")
    }

    override fun onDestroyView() {
        // Drops a pending redraw of the cached list, which would touch the view that is going.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun initUserDataLeak() {
        val data = UserInstance.data
        // With no email in UserInstance.data, no request is sent and back is not blocked.
        data?.let { email ->
            binding.apply {
                progressBar.isVisible = true
                textViewLoadDataLeakDescription.isVisible = true
                cancelledButtonLayout.root.isVisible = false
                toolbar.imageViewBack.isInvisible = true
            }
            // Registered before any override, so the later callback from
            // onOverrideSystemBackPressed takes precedence once loading finishes or fails. Both are
            // tied to viewLifecycleOwner and go away with the view.
            onDisableSystemBackPressed()
            // An answer that arrives after the view is gone is dropped; a new view asks again.
            UserDataLeak.createRequest(email,
                {
                    if (view == null) return@createRequest
                    // The success callback relies on UserDataLeak.models having been filled; a
                    // null here throws.
                    val result = UserDataLeak.models!!
                    dataLeaksList = result.map { item -> defineDataLeakType(item) }
                    initDataLeakView(dataLeaksList)
                },
                {
                    if (view == null) return@createRequest
                    binding.apply {
                        // The failure state shows only the stub, with no list and no end-viewing
                        // button.
                        stubLayout.root.isVisible = true
                        stubLayout.textViewStubTop.text = "Нет доступа к сети"
                        progressBar.isVisible = false
                        textViewLoadDataLeakDescription.isVisible = false
                        toolbar.imageViewBack.isVisible = true
                        toolbar.imageViewBack.setOnClickListener { findNavController().navigate(R.id.data_leak_email) }
                    }
                    // This is added after the blocking callback, so back presses now navigate
                    // instead of being swallowed.
                    onOverrideSystemBackPressed()
                })
        }
    }

    private fun initDataLeakView(list: List<FoundItemModel>) {
        // Only the last callback added for this view handles back, so calling the override here
        // once per view is enough.
        binding.root.isEnabled = true
        binding.progressBar.isVisible = false
        binding.textViewLoadDataLeakDescription.isVisible = false
        binding.toolbar.textViewToolbarTitle.text =
            getString(R.string.data_leaks_module_title) + "(" + list.size + ")"
        binding.toolbar.imageViewBack.isVisible = true
        binding.toolbar.imageViewBack.setOnClickListener { if (isAdded) findNavController().navigate(R.id.data_leak_email) }
        onOverrideSystemBackPressed()
        // With no leaks, the stub message replaces the list and the end-viewing button stays
        // hidden, so the return skips the adapter and button setup below.
        if (list.isEmpty()) {
            binding.apply {
                stubLayout.root.isVisible = true
                stubLayout.textViewStubCenter.text =
                    getString(R.string.does_not_have_data_leaks)
                cancelledButtonLayout.root.isVisible = false
            }
            return
        }
        binding.moduleDescriptionLayout.apply {
            // The count is appended straight after the label, so three leaks show the label
            // followed by "3".
            textViewCount.text = getString(R.string.find_data_leak) + list.size
            textViewDescription.text = getString(R.string.data_leaks_module_description)
            imageViewIcon.setImageResource(R.drawable.ic_data_leak)
        }
        binding.recyclerViewApp.adapter = adapter
        binding.recyclerViewApp.layoutManager = LinearLayoutManager(requireContext())
        // Both callers pass dataLeaksList itself, so this matches the list parameter.
        adapter.setModels(dataLeaksList)
        adapter.setOnClickListener(object : OnItemClickListener {
            override fun onItemClick(item: FoundItemModel, position: Int) {
                // Passes the mapped item, with localized labels, to the details screen.
                findNavController().navigate(
                    DataLeakModuleFragmentDirections.actionDataLeakToLeakDetails(
                        item
                    )
                )
            }
        })
        binding.cancelledButtonLayout.apply {
            root.isVisible = true
            imageViewIcon.isVisible = false
            textViewButtonTitle.text = getString(R.string.end_viewing)
            button.background = resources.getDrawable(R.drawable.background_green_radius_14)
            button.setOnClickListener {
                // Ending the review goes through the splash screen with DATA_LEAK_END as its
                // destination.
                findNavController().navigate(
                    DataLeakModuleFragmentDirections.actionDataLeakToSplash(SplashDestination.DATA_LEAK_END)
                )
            }
        }
    }

    // Maps the server's leak type names to localized labels; the first matching type wins.
    private fun defineDataLeakType(model: FoundItemModel): FoundItemModel {
        val result = mutableListOf<String>()
        // Matching is by substring, and a detail that matches no server type adds nothing. If a
        // detail contains both the birth-date and email values, it yields only the birth-date
        // label. Two details that both match email add the email label twice.
        model.listDetails!!.forEach { leakType ->
            when {
                leakType.contains(ServerDataLeakType.BIRTH_DATE.value) -> result.add(
                    getString(
                        UserDataLeakType.BIRTH_DATE.value
                    )
                )
                leakType.contains(ServerDataLeakType.EMAIL.value) -> result.add(
                    getString(
                        UserDataLeakType.EMAIL.value
                    )
                )
                leakType.contains(ServerDataLeakType.NAME.value) -> result.add(
                    getString(
                        UserDataLeakType.NAME.value
                    )
                )
                leakType.contains(ServerDataLeakType.USERNAME.value) -> result.add(
                    getString(
                        UserDataLeakType.USERNAME.value
                    )
                )
                leakType.contains(ServerDataLeakType.IP_ADDRESS.value) -> result.add(
                    getString(UserDataLeakType.IP_ADDRESS.value)
                )
                leakType.contains(ServerDataLeakType.LOCATION.value) -> result.add(
                    getString(UserDataLeakType.LOCATION.value)
                )
                leakType.contains(ServerDataLeakType.LANGUAGE.value) -> result.add(
                    getString(UserDataLeakType.LANGUAGE.value)
                )
                leakType.contains(ServerDataLeakType.PASSWORD.value) -> result.add(
                    getString(UserDataLeakType.PASSWORD.value)
                )
                leakType.contains(ServerDataLeakType.PHONE_NUMBER.value) -> result.add(
                    getString(UserDataLeakType.PHONE_NUMBER.value)
                )
                leakType.contains(ServerDataLeakType.GENDERS.value) -> result.add(
                    getString(UserDataLeakType.GENDERS.value)
                )
            }
        }
        // The new model keeps name, image and the raw leak details, and replaces only listDetails.
        // listDataLeakDetails must be non-null or this throws.
        return FoundItemModel(
            name = model.name,
            listDetails = result,
            imageUrl = model.imageUrl,
            listDataLeakDetails = model.listDataLeakDetails!!
        )
    }

    private fun onOverrideSystemBackPressed() {
        // Tied to viewLifecycleOwner, so it is removed with the view. The isAdded guard keeps a
        // late back press from calling findNavController on a detached fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) findNavController().navigate(R.id.data_leak_email)
        }
    }

    // Swallows system back presses while the leak data is loading.
    private fun onDisableSystemBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {}
    }
}
