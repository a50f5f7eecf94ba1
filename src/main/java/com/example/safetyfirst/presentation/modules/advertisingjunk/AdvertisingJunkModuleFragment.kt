/*
 * Scans for advertising junk files off the main thread and lists them with checkboxes so the user
 * can pick files to delete. onViewCreated takes the result of filesFinder.searchAdFiles() on the
 * IO dispatcher, groups it with findAdvertisingJunk and flattens it again, then calls initView on
 * the main thread. initView shows either an empty state with a back button or a size-sorted list,
 * a select-all header and a delete button. Item clicks and selectAllFiles share isAllChecked and
 * each model's isChecked, and both refresh the counter, the header checkbox and
 * changeDeleteButtonState. Back navigation depends on a first-entry flag stored in preferences.
 */
package com.example.safetyfirst.presentation.modules.advertisingjunk

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.MainActivity
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentAdvertisingJunkModuleBinding
import com.example.safetyfirst.presentation.modules.common.OnItemClickListener
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.common.adapter.ItemWithCheckboxAdapter
import com.example.safetyfirst.presentation.modules.common.decoration.VerticalSpaceItemDecoration
import com.example.safetyfirst.presentation.modules.common.files.BaseFilesFinder
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import com.example.safetyfirst.utils.getDp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdvertisingJunkModuleFragment : Fragment(R.layout.fragment_advertising_junk_module) {

    private val sharedPreferences: SharedPreferences by lazy {
        requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Read once, on first use, and true when the key is absent. Because it is lazy, the false
     * written in defineBackNavigation does not change it for this fragment instance.
     */
    private val needStartMainActivity: Boolean by lazy {
        sharedPreferences.getBoolean("is_first_module_input", true)
    }

    private val binding: FragmentAdvertisingJunkModuleBinding by viewBinding(CreateMethod.BIND)

    private val adapter: ItemWithCheckboxAdapter by lazy { ItemWithCheckboxAdapter() }

    private val filesFinder: BaseFilesFinder by lazy { BaseFilesFinder(requireContext(), lifecycleScope) }
    /**
     * Mirrors the header checkbox. selectAllFiles flips it; an item click sets it true only when
     * every model is checked, and clears it on any uncheck.
     */
    private var isAllChecked = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsSender().sendEvent(
            "module_open",
            "module",
            "advertising_junk"
        )
        // Tied to the view lifecycle, so the search is cancelled if the view is destroyed before
        // it finishes.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Every ad file is kept, grouped by its byte length.
            val filesBySize = findAdvertisingJunk(filesFinder.searchAdFiles())
            // initView touches views, so it must run on the main thread; immediate skips an extra
            // dispatch if the coroutine is already there.
            withContext(Dispatchers.Main.immediate) {
                // Group order is kept, for example sizes a=10, b=20, c=10 flatten to [a, c, b];
                // the list is re-sorted by length before display anyway.
                val files = filesBySize.values.flatten()
                initView(files = files)
            }
        }
    }

    private fun initView(files: List<File>) {
        binding
            .toolbar
            .textViewToolbarTitle
            .setText(getString(R.string.advertising_junk_title))
        binding.toolbar.imageViewBack.setOnClickListener { defineBackNavigation(needStartMainActivity) }
        // Registered before the empty-list return, so the system back button behaves the same in
        // both states, and it is removed together with the view.
        onOverrideSystemBackPressed(needStartMainActivity)

        // The delete button is reused as a green back button, and the early return leaves the
        // adapter and list unset.
        if (files.isEmpty()) {
            binding.emptyListLayout.visibility = View.VISIBLE
            binding.textViewEmptyTitle.setText(getString(R.string.here_is_empty))
            binding.textViewEmptyDescription.setText(getString(R.string.does_not_find_advertising_junk))
            binding.deleteOrBackButtonLayout.apply {
                imageViewIcon.visibility = View.GONE
                textViewButtonTitle.setText(getString(R.string.back))
                button.background = resources.getDrawable(R.drawable.background_green_radius_14)
                button.setOnClickListener { defineBackNavigation(needStartMainActivity) }
            }
            return
        }

        changeDeleteButtonState()

        val models = files.map {
            FoundItemModel(name = it.name, file = it, imageResource = filesFinder.setFileIcon(it.path))
        }

        binding.recyclerViewFile.adapter = adapter
        binding.recyclerViewFile.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewFile.addItemDecoration(VerticalSpaceItemDecoration(16.getDp()))
        // Ascending by byte length; a model with a null file has a null key and sorts first.
        adapter.setModels(models.sortedBy { it.file?.length() })

        adapter.setOnClickListener(object : OnItemClickListener {
            override fun onItemClick(item: FoundItemModel, position: Int) {
                item.isChecked = !item.isChecked
                // Counted after the toggle. With 3 models and 2 already checked, checking the
                // third gives 3, which equals models.size and sets isAllChecked.
                val selectedFilesCount = adapter.appModels.filter { it.isChecked }.size
                if (item.isChecked) {
                    adapter.notifyDataSetChanged()
                    binding.moduleDescriptionLayout.textViewCount.text = selectedFilesCount.toString()
                    if (selectedFilesCount == models.size) {
                        isAllChecked = true
                    }
                } else {
                    adapter.notifyDataSetChanged()
                    binding.moduleDescriptionLayout.textViewCount.text = selectedFilesCount.toString()
                    isAllChecked = false
                }
                binding.moduleDescriptionLayout.checkbox.isChecked = isAllChecked
                changeDeleteButtonState()
            }
        })

        with(binding.moduleDescriptionLayout) {
            selectAllLayout.visibility = View.VISIBLE
            // The label gets the total count appended, for example "(5)" for five files.
            textViewSelectAll.text = getString(R.string.select_all) + "(${files.size})"
            imageViewIcon.setImageResource(R.drawable.ic_folder_2)
            imageViewIcon.imageTintList = ColorStateList.valueOf(
                resources.getColor(R.color.blue_0094FF)
            )
            textViewCount.text = "0"
            textViewDescription.text = getString(R.string.selected)
            // The row and the checkbox both call the same toggle, so either one flips the
            // selection.
            selectAllLayout.setOnClickListener { selectAllFiles(models) }
            checkbox.setOnClickListener { selectAllFiles(models) }
        }

        binding.deleteOrBackButtonLayout.apply {
            imageViewIcon.setImageResource(R.drawable.ic_trash_2)
            textViewButtonTitle.text = getString(R.string.delete)
            button.setOnClickListener {
                // Only checked models are passed. The lambda navigates to the splash screen with
                // ADVERTISING_JUNK_END when showAlertToDeleteFiles invokes it.
                filesFinder.showAlertToDeleteFiles(adapter.appModels.filter { it.isChecked }) {
                    findNavController().navigate(
                        AdvertisingJunkModuleFragmentDirections.actionAdvertisingJunkToSplash(SplashDestination.ADVERTISING_JUNK_END)
                    )
                }
            }
        }
    }

    private fun selectAllFiles(models: List<FoundItemModel>) {
        // Toggles the flag itself rather than counting selections. With 2 of 3 items checked by
        // hand the flag is false, so one tap checks all 3 and shows 3.
        isAllChecked = !isAllChecked
        binding.moduleDescriptionLayout.checkbox.isChecked = isAllChecked
        if (isAllChecked) {
            models.forEach { it.isChecked = true }
            adapter.notifyDataSetChanged()
            binding.moduleDescriptionLayout.textViewCount.text = models.size.toString()
        } else {
            models.forEach { it.isChecked = false }
            adapter.notifyDataSetChanged()
            binding.moduleDescriptionLayout.textViewCount.text = "0"
        }
        changeDeleteButtonState()
    }

    // Groups files by size.
    private fun findAdvertisingJunk(files: List<File>): Map<Long, List<File>> {
        // java.io.File.length() returns 0 for a file that no longer exists, so such files share
        // the 0 key with empty files.
        return files.groupBy { file -> file.length() }
    }

    private fun changeDeleteButtonState() {
        // The button is enabled exactly when at least one model is checked, and gray and disabled
        // otherwise.
        val selectedFile = adapter.appModels.filter { it.isChecked }
        binding.deleteOrBackButtonLayout.apply {
            if (selectedFile.isNotEmpty()) {
                button.isEnabled = true
                button.background = resources.getDrawable(R.drawable.background_green_radius_14)
                textViewButtonTitle.setTextColor(resources.getColor(R.color.white))
                imageViewIcon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
            } else {
                button.isEnabled = false
                button.background = resources.getDrawable(R.drawable.background_gray_radius_14)
                textViewButtonTitle.setTextColor(resources.getColor(R.color.light_gray_84868a))
                imageViewIcon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.light_gray_84868a))
            }
        }
    }

    private fun defineBackNavigation(needStartMainActivity: Boolean) {
        // On first entry this opens MainActivity, finishes the host activity and stores false, so
        // later fragment instances use the navigation graph instead.
        if (needStartMainActivity) {
            startActivity(Intent(requireContext(), MainActivity::class.java))
            requireActivity().finish()
            sharedPreferences.edit().putBoolean("is_first_module_input", false).apply()
        } else {
            findNavController().navigate(AdvertisingJunkModuleFragmentDirections.actionAdvertisingJunkToMainNavigation())
        }
    }

    private fun onOverrideSystemBackPressed(needStartMainActivity: Boolean) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            defineBackNavigation(needStartMainActivity)
        }
    }
}
