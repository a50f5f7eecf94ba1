/*
 * Lists the files that the finder reports as duplicates, lets the user check some or all of them,
 * and deletes the checked ones after a confirmation dialog. onViewCreated runs the search and
 * duplicate grouping on the IO dispatcher, then builds the screen on the main thread through
 * initView. initView shows either an empty state with a back button or the list of unchecked
 * models sorted by length. The item listener and selectAllFiles both change isChecked on the
 * shared models and share the isAllChecked flag. Both then refresh the counter and header checkbox
 * and call changeDeleteButtonState.
 */
package com.example.safetyfirst.presentation.modules.duplicatefile

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentDuplicateFilesModuleBinding
import com.example.safetyfirst.presentation.modules.common.OnItemClickListener
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.common.adapter.ItemWithCheckboxAdapter
import com.example.safetyfirst.presentation.modules.common.decoration.VerticalSpaceItemDecoration
import com.example.safetyfirst.presentation.modules.common.files.BaseFilesFinder
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import com.example.safetyfirst.utils.getDp
import com.example.safetyfirst.utils.handleDoubleClick
import com.example.safetyfirst.utils.navigateSafe
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DuplicateFilesModuleFragment : Fragment(R.layout.fragment_duplicate_files_module) {

    private val binding: FragmentDuplicateFilesModuleBinding by viewBinding(CreateMethod.BIND)
    private val adapter by lazy { ItemWithCheckboxAdapter() }
    /**
     * Built on first use. It uses the fragment's lifecycleScope, not the view's.
     */
    private val filesFinder by lazy { BaseFilesFinder(requireContext(), lifecycleScope) }
    /**
     * True only while every listed item is checked. Both the item listener and selectAllFiles read
     * and write it, and it decides what the next select-all click does.
     */
    private var isAllChecked = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsSender().sendEvent("module_open", "module", "duplicate_files")

        // The coroutine is tied to the view's lifecycle, so it is cancelled if the view is
        // destroyed before the search ends, and initView never touches a dead binding.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val allFiles = filesFinder.searchFiles()
            val duplicateFiles = filesFinder.findDuplicateFiles(allFiles)
            // Views may only be changed on the main thread, so the result is handed back there
            // before the screen is built.
            withContext(Dispatchers.Main.immediate) {
                // Flattening drops the size keys. The list holds every file whose bytes match an
                // earlier file's, so one copy of each stays unlisted.
                initView(duplicateFiles.values.flatten())
            }
        }

    }

    private fun initView(files: List<File>) = with(binding) {

        toolbar.textViewToolbarTitle.text = getString(R.string.duplicate_search)
        toolbar.imageViewBack.handleDoubleClick {
            onBackNavigate()
        }
        // Registered only once the search has finished, so until then system back behaves as the
        // activity's default. The callback is removed with the view lifecycle.
        onOverrideSystemBackPressed()

        // With nothing found, the bottom button becomes a green back button with no icon, and no
        // list or select-all controls are set up.
        if (files.isEmpty()) {
            emptyListLayout.isVisible = true
            textViewEmptyTitle.text = getString(R.string.here_is_empty)
            textViewEmptyDescription.text = getString(R.string.does_not_find_duplicate_files)

            deleteOrBackButtonLayout.imageViewIcon.isGone = true
            deleteOrBackButtonLayout.textViewButtonTitle.text = getString(R.string.back)
            deleteOrBackButtonLayout.button.background =
                resources.getDrawable(R.drawable.background_green_radius_14)

            deleteOrBackButtonLayout.button.handleDoubleClick {
               onBackNavigate()
            }
        } else {

            // Sets the initial button look from whatever is checked now, before any click can
            // change the selection.
            changeDeleteButtonState()

            // Every model starts unchecked. This unsorted list holds the same model objects as
            // itemsSorted, because sorting reorders references and does not copy the models.
            val foundItemModelsList = files.map { file ->
                FoundItemModel(
                    name = file.name,
                    file = file,
                    imageResource = filesFinder.setFileIcon(path = file.path),
                    isChecked = false
                )
            }
            recyclerViewFile.adapter = adapter
            recyclerViewFile.layoutManager = LinearLayoutManager(requireContext())
            recyclerViewFile.addItemDecoration(VerticalSpaceItemDecoration(16.getDp()))
            // Orders the list by file size in bytes. A model with a null file sorts first, because
            // Kotlin puts null keys before all others.
            val itemsSorted = foundItemModelsList.sortedBy { it.file?.length() }
            adapter.setModels(itemsSorted)

            adapter.setOnClickListener(object : OnItemClickListener {
                override fun onItemClick(item: FoundItemModel, position: Int) {

                    item.isChecked = !item.isChecked
                    // The selection is recounted from the adapter's models on every click rather
                    // than kept as a running count.
                    val selectedItems = adapter.appModels.filter { it.isChecked }

                    if (item.isChecked) {
                        adapter.notifyDataSetChanged()
                        moduleDescriptionLayout.textViewCount.text = selectedItems.size.toString()
                        // For example, with 3 items, checking the third gives 3 == 3, so the flag
                        // becomes true. Unchecking any item in the else branch clears it.
                        if (selectedItems.size == foundItemModelsList.size) {
                            isAllChecked = true
                        }
                    } else {
                        adapter.notifyDataSetChanged()
                        moduleDescriptionLayout.textViewCount.text = selectedItems.size.toString()
                        isAllChecked = false
                    }
                    // Keeps the header checkbox in step with the flag after each single-item
                    // toggle.
                    moduleDescriptionLayout.checkbox.isChecked = isAllChecked

                    changeDeleteButtonState()
                }

            })

            moduleDescriptionLayout.selectAllLayout.isVisible = true
            // Shows the total number of found files, such as "(5)" for five duplicates.
            moduleDescriptionLayout.textViewSelectAll.text =
                getString(R.string.select_all) + "(${files.size})"
            moduleDescriptionLayout.imageViewIcon.setImageResource(R.drawable.ic_folder_2)
            moduleDescriptionLayout.imageViewIcon.imageTintList =
                ColorStateList.valueOf(resources.getColor(R.color.blue_0094FF))
            moduleDescriptionLayout.textViewCount.text = 0.toString()
            moduleDescriptionLayout.textViewDescription.text = getString(R.string.selected)

            // The row and the checkbox both toggle select-all through the same method, so either
            // one flips the shared flag.
            moduleDescriptionLayout.selectAllLayout.setOnClickListener {
                selectAllFiles(foundItemModelsList)
            }
            moduleDescriptionLayout.checkbox.setOnClickListener {
                selectAllFiles(foundItemModelsList)
            }

            deleteOrBackButtonLayout.imageViewIcon.setImageResource(R.drawable.ic_trash_2)
            deleteOrBackButtonLayout.textViewButtonTitle.text = getString(R.string.delete)

            deleteOrBackButtonLayout.button.handleDoubleClick {
                // Reads the checked models when the button is pressed, so the dialog receives the
                // current selection.
                val selectedItems = adapter.appModels.filter { it.isChecked }

                filesFinder.showAlertToDeleteFiles(
                    files = selectedItems,
                    onSuccessNavigate = {
                        findNavController().navigateSafe(
                            DuplicateFilesModuleFragmentDirections.actionSimilarPhotoToSplash(
                                SplashDestination.DUPLICATE_FILES_END
                            )
                        )

                    }
                )
            }

        }
    }

    /**
     * Receives the unsorted list, but its models are the ones the adapter shows, so setting
     * isChecked here changes the visible rows once the adapter is notified.
     */
    private fun selectAllFiles(models: List<FoundItemModel>) = with(binding) {
        // The flag, not the checkbox's own state, decides the new state. The next line then forces
        // the checkbox to match, even though the click has already toggled it.
        isAllChecked = !isAllChecked
        moduleDescriptionLayout.checkbox.isChecked = isAllChecked

        if (isAllChecked) {
            models.forEach { file ->
                file.isChecked = true
            }
            adapter.notifyDataSetChanged()
            moduleDescriptionLayout.textViewCount.text = models.size.toString()
        } else {
            models.forEach { file ->
                file.isChecked = false
            }
            adapter.notifyDataSetChanged()
            moduleDescriptionLayout.textViewCount.text = 0.toString()
        }
        changeDeleteButtonState()
    }


    /**
     * The toolbar back icon, the empty-state button and the system back press all lead here.
     */
    private fun onBackNavigate() {
        findNavController().navigateSafe(
            DuplicateFilesModuleFragmentDirections.actionSimilarPhotoToMainNavigation()
        )
    }

    private fun onOverrideSystemBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackNavigate()
        }
    }

    /**
     * With at least one model checked, the button is enabled and drawn green with white text and
     * icon. With none checked, it is disabled and drawn grey.
     */
    private fun changeDeleteButtonState() = with(binding) {
        val selectedItems = adapter.appModels.filter { it.isChecked }

        if (selectedItems.isNotEmpty()) {
            deleteOrBackButtonLayout.button.isEnabled = true
            deleteOrBackButtonLayout.button.background =
                resources.getDrawable(R.drawable.background_green_radius_14)
            deleteOrBackButtonLayout.textViewButtonTitle.setTextColor(
                resources.getColor(
                    R.color.white
                )
            )
            deleteOrBackButtonLayout.imageViewIcon.imageTintList =
                ColorStateList.valueOf(resources.getColor(R.color.white))
        } else {
            deleteOrBackButtonLayout.button.isEnabled = false
            deleteOrBackButtonLayout.button.background =
                resources.getDrawable(R.drawable.background_gray_radius_14)
            deleteOrBackButtonLayout.textViewButtonTitle.setTextColor(
                resources.getColor(
                    R.color.light_gray_84868a
                )
            )
            deleteOrBackButtonLayout.imageViewIcon.imageTintList =
                ColorStateList.valueOf(resources.getColor(R.color.light_gray_84868a))

        }
    }

}
