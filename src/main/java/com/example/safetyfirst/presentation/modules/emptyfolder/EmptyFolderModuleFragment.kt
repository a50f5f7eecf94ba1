/*
 * Lists the folders from BaseFilesFinder.searchFolders whose contents total zero bytes, lets the
 * user check them, and hands the checked ones to the finder for deletion. onViewCreated filters
 * the folders and passes them to initView. initView either shows an empty-state screen whose
 * button goes back, or fills the list, the select-all header and the delete button. Checked state
 * lives on the FoundItemModel objects: the item click handler, selectAllFiles and
 * changeDeleteButtonState all read or write those flags, while isAllChecked mirrors the header
 * checkbox.
 */
package com.example.safetyfirst.presentation.modules.emptyfolder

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
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentEmptyFolderModuleBinding
import com.example.safetyfirst.presentation.modules.common.OnItemClickListener
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.common.adapter.ItemWithCheckboxAdapter
import com.example.safetyfirst.presentation.modules.common.decoration.VerticalSpaceItemDecoration
import com.example.safetyfirst.presentation.modules.common.files.BaseFilesFinder
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import com.example.safetyfirst.utils.dp
import java.io.File

class EmptyFolderModuleFragment: Fragment(R.layout.fragment_empty_folder_module) {
    /**
     * BIND attaches the binding to the view already inflated from the layout passed to the
     * Fragment constructor.
     */
    private val binding by viewBinding<FragmentEmptyFolderModuleBinding>(CreateMethod.BIND)
    private val adapter by lazy { ItemWithCheckboxAdapter() }
    /**
     * True only while every listed folder is checked; selectAllFiles toggles from this flag, not
     * from what the checkbox shows.
     */
    private var isAllChecked = false
    private val filesFinder by lazy {
        // lazy defers requireContext until first use in onViewCreated, when the fragment is
        // attached.
        BaseFilesFinder(requireContext(), lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsSender().sendEvent("module_open", "module", "empty_folders")
        // Filtering happens once per view creation, so the list does not refresh while this screen
        // stays open.
        val emptyFolders = findEmptyFolders(filesFinder.searchFolders())
        initView(emptyFolders)
    }

    private fun initView(emptyFolders: List<File>) {
        binding.apply {
            toolbar.textViewToolbarTitle.text = getString(R.string.empty_folders)
            toolbar.imageViewBack.setOnClickListener {
                onBackNavigate()
            }
            // Tying the callback to viewLifecycleOwner removes it with the view, so system back
            // takes the same route as the toolbar arrow.
            onOverrideSystemBackPressed()
            if(emptyFolders.isEmpty()) {
                emptyListLayout.apply {
                    visibility = View.VISIBLE
                    textViewEmptyTitle.text = getString(R.string.here_is_empty)
                    textViewEmptyDescription.text = getString(R.string.does_not_find_empty_folders)
                    deleteOrBackButtonLayout.imageViewIcon.visibility = View.GONE
                    deleteOrBackButtonLayout.textViewButtonTitle.text = getString(R.string.back)
                    deleteOrBackButtonLayout.button.background = this@EmptyFolderModuleFragment.resources.getDrawable(R.drawable.background_green_radius_14)
                    deleteOrBackButtonLayout.button.setOnClickListener {
                        onBackNavigate()
                    }
                }
                // Returning here skips the list, select-all header and delete wiring, so on the
                // empty screen the shared button only acts as Back.
                return
            }
            // No model is checked yet, so this starts the button disabled and gray.
            changeDeleteButtonState()

            val filesList = emptyFolders.map {
                FoundItemModel(
                    name = it.name,
                    file = it,
                    imageResource = R.drawable.ic_folder_3,
                    isChecked = false,
                    isDirectory = true,
                )
            }

            binding.recyclerViewFile.adapter = adapter
            binding.recyclerViewFile.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerViewFile.addItemDecoration(
                VerticalSpaceItemDecoration(16.dp)
            )
            // sortedBy returns a new list but keeps the same model objects, so flags set on
            // filesList items are the ones this list holds.
            adapter.setModels(filesList.sortedBy { it.file?.length() })

            adapter.setOnClickListener(object: OnItemClickListener {
                override fun onItemClick(item: FoundItemModel, position: Int) {
                    item.apply {
                        isChecked = !isChecked
                        // Counted after the toggle above, so it includes this tap. With 3 folders,
                        // checking the third makes 3 == 3 and sets isAllChecked. Unchecking any
                        // folder gives 2 and clears it.
                        val checkedItemsCount = adapter.appModels.filter { it.isChecked }.size
                        if (isChecked) {
                            adapter.notifyDataSetChanged()
                            moduleDescriptionLayout.textViewCount.text = checkedItemsCount.toString()
                            // Reaching the full count by single taps also turns on the header
                            // checkbox, so the next select-all tap clears everything.
                            if (checkedItemsCount == filesList.size) {
                                isAllChecked = true
                            }
                        } else {
                            adapter.notifyDataSetChanged()
                            moduleDescriptionLayout.textViewCount.text = checkedItemsCount.toString()
                            isAllChecked = false
                        }
                        moduleDescriptionLayout.checkbox.isChecked = isAllChecked
                    }
                    changeDeleteButtonState()
                }
            })

            moduleDescriptionLayout.selectAllLayout.visibility = View.VISIBLE
            // With 3 folders the label reads "Select all(3)".
            moduleDescriptionLayout.textViewSelectAll.text = getString(R.string.select_all) + "(${emptyFolders.size})"
            moduleDescriptionLayout.imageViewIcon.setImageResource(R.drawable.ic_folder_3)
            moduleDescriptionLayout.imageViewIcon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.blue_0094FF))
            moduleDescriptionLayout.textViewCount.text = "0"
            moduleDescriptionLayout.textViewDescription.text = getString(R.string.selected)

            // The row and the checkbox share one handler, so tapping either toggles the whole
            // selection.
            moduleDescriptionLayout.selectAllLayout.setOnClickListener {
                selectAllFiles(filesList)
            }
            moduleDescriptionLayout.checkbox.setOnClickListener {
                selectAllFiles(filesList)
            }

            deleteOrBackButtonLayout.imageViewIcon.setImageResource(R.drawable.ic_trash_2)
            deleteOrBackButtonLayout.textViewButtonTitle.text = getString(R.string.delete)

            // The button is only enabled while at least one item is checked, so selectedFiles is
            // normally non-empty.
            deleteOrBackButtonLayout.button.setOnClickListener {
                val selectedFiles = adapter.appModels.filter { it.isChecked }
                // Leaving this screen is done only in onSuccessNavigate, which goes to the splash
                // destination with EMPTY_FOLDER_END; this fragment takes no other action after the
                // call.
                filesFinder.showAlertToDeleteFiles(
                    selectedFiles,
                    onSuccessNavigate = {
                        findNavController().navigate(
                            EmptyFolderModuleFragmentDirections.actionEmptyFolderToSplash(SplashDestination.EMPTY_FOLDER_END)
                        )
                    }
                )
            }

        }
    }

    private fun selectAllFiles(filesList: List<FoundItemModel>) {
        // With 2 of 3 checked, isAllChecked is false, so a tap checks all 3 and shows 3; the next
        // tap clears all and shows 0.
        isAllChecked = !isAllChecked
        binding.moduleDescriptionLayout.checkbox.isChecked = isAllChecked
        if (isAllChecked) {
            filesList.forEach {
                it.isChecked = true
            }
            adapter.notifyDataSetChanged()
            binding.moduleDescriptionLayout.textViewCount.text = filesList.size.toString()
        } else {
            filesList.forEach {
                it.isChecked = false
            }
            adapter.notifyDataSetChanged()
            binding.moduleDescriptionLayout.textViewCount.text = "0"
        }
        changeDeleteButtonState()
    }

    // A folder counts as empty when the files anywhere below it add up to zero bytes
    private fun findEmptyFolders(folders: List<File>): List<File> {
        // walkTopDown includes the folder itself and every nested level. A folder holding only
        // empty subfolders and 0-byte files sums to 0 and is kept, while one 5-byte file anywhere
        // excludes it.
        val list = mutableListOf<File>()
        folders.forEach {
            if (it.walkTopDown().filter { it.isFile }.map { it.length() }.sum() == 0L) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * All back paths land here, so changing the destination changes toolbar, system and
     * empty-state back together.
     */
    private fun onBackNavigate() {
        findNavController().navigate(
            EmptyFolderModuleFragmentDirections.actionEmptyFolderToMainNavigation()
        )
    }

    private fun onOverrideSystemBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackNavigate()
        }
    }

    private fun changeDeleteButtonState() {
        // Recomputed from the adapter's models on every call, so it is correct after single taps
        // or select-all. The enabled flag, background, text color and icon tint change together.
        val selectedItems = adapter.appModels.filter { it.isChecked }
        if (selectedItems.isNotEmpty()) {
            binding.deleteOrBackButtonLayout.button.isEnabled = true
            binding.deleteOrBackButtonLayout.button.background = resources.getDrawable(R.drawable.background_green_radius_14)
            binding.deleteOrBackButtonLayout.textViewButtonTitle.setTextColor(resources.getColor(R.color.white))
            binding.deleteOrBackButtonLayout.imageViewIcon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        } else {
            binding.deleteOrBackButtonLayout.button.isEnabled = false
            binding.deleteOrBackButtonLayout.button.background = resources.getDrawable(R.drawable.background_gray_radius_14)
            binding.deleteOrBackButtonLayout.textViewButtonTitle.setTextColor(resources.getColor(R.color.light_gray_84868a))
            binding.deleteOrBackButtonLayout.imageViewIcon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.light_gray_84868a))
        }
    }

}
