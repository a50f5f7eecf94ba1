/*
 * Builds a deep-cleaning screen that scans storage on a background coroutine and shows four
 * sections of checkable results: big files, duplicates, ad files and empty folders. onViewCreated
 * gathers the lists through BaseFilesFinder, then hands them on the main thread to initView, which
 * wires the toolbar, the select-all row and the clean button before initAdapter fills the
 * RecyclerView. Selection state lives in the adapter's FoundItemModel items, and the counter,
 * header checkbox and clean button are recomputed from those items after every change. The saved
 * "is_first_module_input" flag picks whether back leaves for MainActivity or stays in the
 * navigation graph.
 */
package com.example.safetyfirst.presentation.modules.deepcleaning

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.MainActivity
import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.FragmentDeepCleaningDetailsBinding
import com.example.safetyfirst.presentation.modules.common.OnItemClickListener
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.common.adapter.MultiItemsWithCheckboxAdapter
import com.example.safetyfirst.presentation.modules.common.decoration.VerticalSpaceItemDecoration
import com.example.safetyfirst.presentation.modules.common.files.BaseFilesFinder
import com.example.safetyfirst.presentation.modules.common.model.FoundItem
import com.example.safetyfirst.presentation.modules.common.model.FoundItemEmptyList
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import com.example.safetyfirst.presentation.modules.common.model.FoundItemTitle
import com.example.safetyfirst.utils.getDp
import com.example.safetyfirst.utils.navigateSafe
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeepCleaningDetailsFragment : Fragment(R.layout.fragment_deep_cleaning_details) {

    /**
     * The binding delegate can only be used while the fragment's view exists, which is why every
     * UI step waits for the scan to end and checks isAdded first.
     */
    private val binding: FragmentDeepCleaningDetailsBinding by viewBinding()
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Built on first use, which is inside the IO coroutine, and tied to the fragment's
     * lifecycleScope rather than the view's.
     */
    private val filesFinder by lazy { BaseFilesFinder(requireContext(), lifecycleScope) }
    private val adapter: MultiItemsWithCheckboxAdapter by lazy {
        MultiItemsWithCheckboxAdapter(object : OnItemClickListener {
            // Flips the clicked model in place, then recomputes the header from the whole list.
            // For example, with 5 models and 4 already checked, checking the fifth gives a count
            // of 5 and ticks the header checkbox.
            override fun onItemClick(item: FoundItemModel, position: Int) {
                item.isChecked = !item.isChecked

                val items = adapter.items
                val selectedCount = items.filterIsInstance<FoundItemModel>()
                    .filter { it.isChecked }.size

                adapter.notifyItemChanged(position)

                binding.moduleDescriptionLayout.textViewCount.text = selectedCount.toString()
                isAllChecked = selectedCount == items.filterIsInstance<FoundItemModel>().size
                binding.moduleDescriptionLayout.checkbox.isChecked = isAllChecked
                changeCleanButtonState()
            }
        })
    }
    /**
     * Read once, on first access in initView, so sharedPreferences must already be set; the cached
     * value does not change when defineBackNavigation later writes false.
     */
    private val needStartMainActivity by lazy {
        sharedPreferences.getBoolean("is_first_module_input", true)
    }
    private var isAllChecked = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before the scan finishes, because initView reads needStartMainActivity,
        // which reads this field.
        sharedPreferences = requireActivity().getSharedPreferences(
            "user_prefs",
            Context.MODE_PRIVATE
        )

        // The file scan runs on IO. Only the UI update switches back to the main thread. The scan
        // belongs to this view, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // получаем массив с файлами, который весят больше 50мб
            val bigFiles = mutableListOf<File>()
            filesFinder.searchFiles().map {
                findBigFiles(it)?.let { bigFile -> bigFiles.add(bigFile) }
            }
            // получаем массив с пустыми папками (суммарный размер файлов внутри равен нулю)
            val emptyFolders = findEmptyFolders((filesFinder.searchFolders()))
            // получаем массив дубликатов
            val duplicateFiles = filesFinder.findDuplicateFiles(
                filesFinder.searchFiles()
            ).map { map -> map.value.map { file -> file } }.flatten()
            // получаем массив рекламного мусора
            val adFiles = findAdvertisingJunk(
                filesFinder.searchAdFiles()
            ).map { map -> map.value.map { file -> file } }.flatten()

            withContext(Dispatchers.Main.immediate) {
                // The fragment may be detached while the scan runs; initView calls requireContext
                // and requireActivity, which throw once it is.
                if (isAdded) {
                    initView(bigFiles, duplicateFiles, adFiles, emptyFolders)
                }
            }
        }
    }

    /**
     * Groups the ad files by byte length. Every ad file is reported, a length seen once included.
     */
    private fun findAdvertisingJunk(files: List<File>): Map<Long, List<File>> {
        val adGroups = mutableMapOf<Long, MutableList<File>>()

        // Example: ad files of 10, 10 and 20 bytes give {10: [a, b], 20: [c]}.
        files.map {
            if (adGroups[it.length()] == null) {
                adGroups[it.length()] = mutableListOf(it)
            } else {
                adGroups[it.length()]?.add(it)
            }
        }
        return adGroups
    }

    private fun findBigFiles(file: File): File? {
        // When defineFileType returns false, the size is taken as 0 and the file is never
        // reported.
        val size = if (filesFinder.defineFileType(file.path)) {
            // Integer division rounds down to whole MiB, so a 50.9 MiB file counts as 50 and is
            // skipped; only files of 51 MiB or more pass the check.
            file.length() / 1024 / 1024
        } else {
            0L
        }
        return if (size > 50L) {
            file
        } else {
            null
        }
    }

    private fun findEmptyFolders(folders: List<File>): List<File> {
        val emptyFolders = mutableListOf<File>()
        for (folder in folders) {
            // walkTopDown visits every nested level, so a folder holding only zero-byte files, or
            // no files at all, sums to 0 and counts as empty.
            val filesSize = folder.walkTopDown().filter { it.isFile }.map { it.length() }.sum()
            if (filesSize == 0L) {
                emptyFolders.add(folder)
            }
        }
        return emptyFolders
    }

    private fun initView(
        bigFiles: List<File>,
        duplicateFiles: List<File>,
        adFiles: List<File>,
        emptyFolders: List<File>
    ) {
        // Registered only once the scan is done, so before that the system back button uses its
        // default handling.
        onOverrideSystemBackPressed(needStartMainActivity)

        binding.loadProgressBar.isVisible = false
        with(binding) {
            with(toolbar) {
                imageViewBack.setOnClickListener {
                    defineBackNavigation(needStartMainActivity)
                }
                textViewToolbarTitle.text = requireContext().getString(R.string.cleaning)
            }
            with(moduleDescriptionLayout) {
                selectAllLayout.isVisible = true
                selectAllLayout.setOnClickListener {
                    // A tap on the row sets the opposite of the checkbox's current state.
                    changeAllSelect(!moduleDescriptionLayout.checkbox.isChecked)
                }
                moduleDescriptionLayout.checkbox.setOnClickListener {
                    // The checkbox has already toggled itself when this click fires, so its new
                    // state is passed on unchanged.
                    changeAllSelect(moduleDescriptionLayout.checkbox.isChecked)
                }
            }

            // Runs before initAdapter; since initAdapter creates every item with isChecked false,
            // the state set here still fits once the list is filled.
            changeCleanButtonState()

            moduleDescriptionLayout.apply {
                // Matches the list's starting state, where nothing is selected.
                textViewCount.text = "0"
                textViewDescription.text =
                    requireContext().getString(R.string.found_junk)
                imageViewIcon.setImageResource(R.drawable.ic_trash)
                imageViewIcon.imageTintList = ColorStateList.valueOf(
                    resources.getColor(R.color.blue_0094FF, null)
                )
            }

            cleanButtonLayout.apply {
                root.isVisible = true
                textViewButtonTitle.text =
                    requireContext().getString(R.string.cleans)
                imageViewIcon.setImageResource(R.drawable.ic_trash_2)
                button.setOnClickListener {
                    // Only checked models are collected; titles and empty-list placeholders are
                    // filtered out by their type.
                    val selectedItems = adapter.items
                        .filterIsInstance<FoundItemModel>().filter { it.isChecked }
                    // The lambda passed here navigates to the splash screen with the deep-cleaning
                    // end destination.
                    filesFinder.showAlertToDeleteFiles(selectedItems) {
                        findNavController().navigateSafe(
                            DeepCleaningDetailsFragmentDirections
                                .actionCleaningDetailsToSplash(
                                    SplashDestination.DEEP_CLEANING_END
                                )
                        )
                    }
                }
            }
        }

        initAdapter(bigFiles, duplicateFiles, adFiles, emptyFolders)
        // Appends the number of selectable models, for example "(12)"; titles and placeholders are
        // not counted.
        binding.moduleDescriptionLayout.textViewSelectAll.text = requireContext().getString(
            R.string.select_all
        ) + "(${adapter.items
            .filterIsInstance<FoundItemModel>().size})"
    }

    /**
     * Replaces every model with a copy that has the wanted state, leaving titles and placeholders
     * as they are.
     */
    private fun changeAllSelect(checked: Boolean) {
        binding.moduleDescriptionLayout.checkbox.isChecked = checked
        val items = adapter.items
            .map { if (it is FoundItemModel) it.copy(isChecked = checked) else it }
        // Counted from the new local list, because the adapter still holds the old items at this
        // point.
        binding.moduleDescriptionLayout.textViewCount.text =
            items.filterIsInstance<FoundItemModel>().filter { it.isChecked }.size.toString()

        // changeCleanButtonState reads adapter.items, so it runs in the callback given to setItems
        // rather than right away.
        adapter.setItems(items) {
            changeCleanButtonState()
        }
    }

    /**
     * Builds four sections in a fixed order: big files, duplicates, ad files, empty folders. Each
     * section starts with a title and then holds either its models or a single "not found"
     * placeholder, so three big files give four rows and no big files give two.
     */
    private fun initAdapter(
        bigFiles: List<File>,
        duplicateFiles: List<File>,
        adFiles: List<File>,
        emptyFolders: List<File>
    ) {
        val bigFilesList = mutableListOf<FoundItem>()
        val filesList = bigFiles.map {
            FoundItemModel(
                name = it.name,
                file = it,
                imageResource = filesFinder.setFileIcon(it.path),
                isChecked = false
            )
        }
        bigFilesList.apply {
            add(FoundItemTitle(requireContext().getString(R.string.big_file_title)))
            if (filesList.isEmpty()) {
                add(
                    FoundItemEmptyList(
                        requireContext().getString(R.string.files_not_found)
                    )
                )
            } else {
                addAll(filesList)
            }
        }

        val duplicateFilesList = mutableListOf<FoundItem>()
        val duplicates = duplicateFiles.map {
            FoundItemModel(
                name = it.name,
                file = it,
                imageResource = filesFinder.setFileIcon(it.path),
                isChecked = false
            )
        }
        duplicateFilesList.apply {
            add(FoundItemTitle(requireContext().getString(R.string.similar_photo_title)))
            if (duplicates.isEmpty()) {
                add(FoundItemEmptyList(requireContext().getString(R.string.files_not_found)))
            } else {
                addAll(duplicates)
            }

        }

        val adFilesList = mutableListOf<FoundItem>()
        val ads = adFiles.map {
            FoundItemModel(
                name = it.name,
                file = it,
                imageResource = filesFinder.setFileIcon(it.path),
                isChecked = false
            )
        }
        adFilesList.apply {
            add(FoundItemTitle(requireContext().getString(R.string.advertising_junk_title)))
            if (ads.isEmpty()) {
                add(FoundItemEmptyList(requireContext().getString(R.string.files_not_found)))
            } else {
                addAll(ads)
            }

        }

        val emptyFoldersList = mutableListOf<FoundItem>()
        val empties = emptyFolders.map {
            FoundItemModel(
                name = it.name,
                file = it,
                imageResource = filesFinder.setFileIcon(it.path),
                isChecked = false
            )
        }
        emptyFoldersList.apply {

            add(FoundItemTitle(requireContext().getString(R.string.empty_folders)))
            if (empties.isEmpty()) {
                add(FoundItemEmptyList(requireContext().getString(R.string.files_not_found)))
            } else {
                addAll(empties)
            }
        }

        with(binding.recyclerViewFiles) {
            adapter = this@DeepCleaningDetailsFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Adds 16 dp of vertical space between rows.
        binding.recyclerViewFiles.addItemDecoration(
            VerticalSpaceItemDecoration(16.getDp())
        )
        val commonList = mutableListOf<FoundItem>()
        commonList.addAll(bigFilesList)
        commonList.addAll(duplicateFilesList)
        commonList.addAll(adFilesList)
        commonList.addAll(emptyFoldersList)
        // The sections are joined into one list so the adapter receives every row in a single
        // setItems call.
        adapter.setItems(commonList)
    }

    /**
     * The clean button is always shown; only its enabled flag and colours follow whether at least
     * one model is checked.
     */
    private fun changeCleanButtonState() {
        val checkedFiles = adapter.items.filterIsInstance<FoundItemModel>()
            .filter { it.isChecked }
        binding.cleanButtonLayout.root.isVisible = true
        // With nothing checked the button is disabled and grey, so the delete dialog cannot open
        // with an empty selection.
        if (checkedFiles.isEmpty()) {
            binding.cleanButtonLayout.apply {
                button.isEnabled = false
                button.background = resources.getDrawable(
                    R.drawable.background_gray_radius_14
                )
                imageViewIcon.imageTintList = ColorStateList.valueOf(
                    resources.getColor(R.color.light_gray_84868a, null)
                )
                textViewButtonTitle.setTextColor(
                    resources.getColor(R.color.light_gray_84868a, null)
                )
            }
        } else {
            binding.cleanButtonLayout.apply {
                button.isEnabled = true
                button.background = resources.getDrawable(
                    R.drawable.background_green_radius_14
                )
                imageViewIcon.imageTintList = ColorStateList.valueOf(
                    resources.getColor(R.color.white, null)
                )
                textViewButtonTitle.setTextColor(
                    resources.getColor(R.color.white, null)
                )
            }
        }
    }

    /**
     * With the flag set, the app leaves for MainActivity and closes this activity.
     */
    private fun defineBackNavigation(goToMainNavigation: Boolean) {
        if (goToMainNavigation) {
            startActivity(
                Intent(
                    requireContext(),
                    MainActivity::class.java
                )
            )
            requireActivity().finish()
            // Storing false means later fragment instances, which read the flag afresh, take the
            // in-graph branch instead.
            sharedPreferences.edit()
                .putBoolean("is_first_module_input", false)
                .apply()
        } else {
            // Otherwise back stays in the navigation graph and goes to main navigation.
            findNavController().navigateSafe(
                DeepCleaningDetailsFragmentDirections
                    .actionCleaningDetailsToMainNavigation()
            )
        }
    }

    private fun onOverrideSystemBackPressed(goToMainNavigation: Boolean) {
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed; it keeps the flag value passed in at registration.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            defineBackNavigation(goToMainNavigation)
        }
    }
}
