/*
 * Scans the files returned by BaseFilesFinder off the main thread, keeps those over 50 MB, and
 * shows them as a checkable list that the user can select and delete. onViewCreated runs the
 * search on the IO dispatcher, filters each file through findBigFiles, then switches to the main
 * thread and calls initView, which builds either an empty state or the list. Item clicks and
 * selectAllFiles both change the isChecked flags on the FoundItemModel objects and the
 * isAllChecked field, then call changeDeleteButtonState, which reads the adapter's models.
 * Deleting sends the checked models to filesFinder with a callback that opens the splash screen.
 */
package com.example.safetyfirst.presentation.modules.bigfile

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
import com.example.safetyfirst.databinding.FragmentBigFileModuleBinding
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

class BigFileModuleFragment : Fragment(R.layout.fragment_big_file_module) {

    /**
     * Binds to the view the fragment already inflated from its layout, instead of inflating a new
     * one.
     */
    private val binding: FragmentBigFileModuleBinding by viewBinding(CreateMethod.BIND)
    private val adapter: ItemWithCheckboxAdapter by lazy {
        ItemWithCheckboxAdapter()
    }
    /**
     * Built on first access, which happens inside the IO coroutine; requireContext throws if the
     * fragment is detached by then.
     */
    private val filesFinder: BaseFilesFinder by lazy {
        BaseFilesFinder(requireContext(), lifecycleScope)
    }

    /**
     * Mirrors the header checkbox: item clicks set it true only when every model is checked, and
     * selectAllFiles flips it.
     */
    private var isAllChecked = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsSender().sendEvent("module_open", "module", "large_files")
        // Uses the view lifecycle scope, so the search is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val bigFiles = mutableListOf<File>()
            // Every found file goes through findBigFiles, and only the non-null results are added
            // to bigFiles.
            filesFinder.searchFiles().map { file ->
                val bigFile = findBigFiles(file)
                if (bigFile != null) {
                    bigFiles.add(bigFile)
                }
            }
            withContext(Dispatchers.Main.immediate){
                // The fragment may have been detached while the search ran, so the view is only
                // built if it is still added.
                if (isAdded) {
                    initView(bigFiles)
                }
            }
        }
    }

    // Keeps only files of a known type that are larger than 50 MB
    private fun findBigFiles(file: File): File? {
        val filePath = file.path
        // Files whose type defineFileType rejects count as 0 MB, so they are never kept whatever
        // their size.
        val fileSizeInMegabytes = if (filesFinder.defineFileType(filePath)) {
            val fileSizeInBytes = file.length()
            (fileSizeInBytes / 1024) / 1024
        } else {
            0L
        }
        // Integer division truncates, so 53,000,000 bytes gives 51757 KB, which becomes 50 MB, and
        // the file is dropped; a file needs at least 51 full MB (53,477,376 bytes) to pass.
        if (fileSizeInMegabytes > 50L) {
            return file
        }
        return null
    }


    private fun initView(files: List<File>) {
        binding.apply {
            toolbar.textViewToolbarTitle.text = getString(R.string.big_files)
            toolbar.imageViewBack.setOnClickListener {
                onBackNavigate()
            }
            // The back callback is registered only once the search is done, so until then system
            // back keeps its default behaviour.
            onOverrideSystemBackPressed()
            // With no big files, the delete button becomes a green back button without an icon.
            if (files.isEmpty()) {
                emptyListLayout.visibility = View.VISIBLE
                textViewEmptyTitle.text = getString(R.string.here_is_empty)
                textViewEmptyDescription.text = getString(R.string.does_not_find_big_files)
                deleteOrBackButtonLayout.apply {
                    imageViewIcon.visibility = View.GONE
                    textViewButtonTitle.text = getString(R.string.back)
                    button.background = resources.getDrawable(R.drawable.background_green_radius_14)
                    button.setOnClickListener {
                        onBackNavigate()
                    }
                }
            } else {
                // Sets the button's starting state from whatever the adapter holds as checked
                // before the new models are set.
                changeDeleteButtonState()
                // Every model starts unchecked, with its icon chosen by setFileIcon from the file
                // path.
                val models = files.map { file ->
                    FoundItemModel(
                        name = file.name,
                        imageResource = file.path.let { filesFinder.setFileIcon(it) },
                        file = file,
                        isChecked = false
                    )
                }

                recyclerViewFile.apply {
                    adapter = this@BigFileModuleFragment.adapter
                    layoutManager = LinearLayoutManager(requireContext())
                    // A new spacing decoration is added each time initView runs.
                    addItemDecoration(VerticalSpaceItemDecoration(16.getDp()))
                }
                adapter.apply {
                    setModels(models)
                    setOnClickListener(object : OnItemClickListener {
                        // Flips the clicked model in place, then recounts checked models across
                        // the adapter. Example: with 3 models and 2 checked, checking the third
                        // gives checkedSize 3, which equals models.size, so the header checkbox
                        // turns on; unchecking any item always turns it off.
                        override fun onItemClick(item: FoundItemModel, position: Int) {
                            item.isChecked = !item.isChecked
                            val checkedFiles = adapter.appModels.filter {
                                it.isChecked
                            }
                            val checkedSize = checkedFiles.size
                            if (item.isChecked) {
                                adapter.notifyItemChanged(position)
                                moduleDescriptionLayout.textViewCount.text = checkedSize.toString()
                                if (checkedSize == models.size) isAllChecked = true
                            } else {
                                adapter.notifyItemChanged(position)
                                moduleDescriptionLayout.textViewCount.text = checkedSize.toString()
                                isAllChecked = false
                            }
                            moduleDescriptionLayout.checkbox.isChecked = isAllChecked
                            changeDeleteButtonState()
                        }
                    })
                }

                moduleDescriptionLayout.apply {
                    selectAllLayout.visibility = View.VISIBLE
                    // Shows, for example, "Select all(4)" when four big files were found.
                    textViewSelectAll.text = "${getString(R.string.select_all)}(${files.size})"
                    imageViewIcon.apply {
                        setImageResource(R.drawable.ic_folder_2)
                        imageTintList =
                            resources.getColor(R.color.blue_0094FF).let { ColorStateList.valueOf(it) }
                    }
                    textViewCount.text = "0"
                    textViewDescription.text = getString(R.string.selected)

                    // The row and the checkbox both toggle select-all; the checkbox's own click
                    // state is then overwritten with isAllChecked.
                    selectAllLayout.setOnClickListener {
                        selectAllFiles(models)
                    }
                    checkbox.setOnClickListener {
                        selectAllFiles(models)
                    }
                }
                deleteOrBackButtonLayout.apply {
                    imageViewIcon.setImageResource(R.drawable.ic_trash_2)
                    textViewButtonTitle.text = getString(R.string.delete)
                    // The checked models are collected when the click happens, not when the list
                    // was built.
                    button.handleDoubleClick {
                        val checkedFiles = adapter.appModels.filter {
                            it.isChecked
                        }
                        // The callback goes to the splash screen with BIG_FILE_END as its
                        // destination.
                        filesFinder.showAlertToDeleteFiles(checkedFiles) {
                            findNavController().navigateSafe(
                                BigFileModuleFragmentDirections.actionBigFileToSplash(
                                    SplashDestination.BIG_FILE_END
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    private fun onBackNavigate() {
        // Uses plain navigate, not navigateSafe, to return to the main navigation graph.
        findNavController().navigate(BigFileModuleFragmentDirections.actionBigFileToMainNavigation())
    }

    /**
     * The button is enabled and green only while at least one model is checked; otherwise it is
     * disabled and gray, with its text and icon tinted to match.
     */
    private fun changeDeleteButtonState() {
        val checkedItems = adapter.appModels.filter { it.isChecked }
        binding.deleteOrBackButtonLayout.apply {
            if (checkedItems.isNotEmpty()) {
                button.isEnabled = true
                button.background =
                    resources.getDrawable(R.drawable.background_green_radius_14)
                textViewButtonTitle.setTextColor(
                    resources.getColor(R.color.white)
                )
                imageViewIcon.imageTintList = resources.getColor(R.color.white).let {
                    ColorStateList.valueOf(it)
                }
            } else {
                button.isEnabled = false
                button.background =
                    resources.getDrawable(R.drawable.background_gray_radius_14)
                textViewButtonTitle.setTextColor(
                    resources.getColor(R.color.light_gray_84868a)
                )
                imageViewIcon.imageTintList = resources.getColor(R.color.light_gray_84868a).let {
                    ColorStateList.valueOf(it)
                }
            }
        }
    }

    private fun onOverrideSystemBackPressed() {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackNavigate()
        }
    }

    private fun selectAllFiles(models: List<FoundItemModel>) {
        binding.apply {
            // Toggles the flag rather than checking the items. Example: with 2 of 5 items checked,
            // isAllChecked is false, so one click checks all 5 and shows "5"; a second click
            // clears them all and shows "0".
            isAllChecked = !isAllChecked
            moduleDescriptionLayout.checkbox.isChecked = isAllChecked
            if (isAllChecked) {
                models.forEach { it.isChecked = true }
                // Every row may have changed, so the whole list is refreshed.
                adapter.notifyDataSetChanged()
                moduleDescriptionLayout.textViewCount.text = models.size.toString()
            } else {
                models.forEach { it.isChecked = false }
                adapter.notifyDataSetChanged()
                moduleDescriptionLayout.textViewCount.text = 0.toString()
            }
            changeDeleteButtonState()
        }
    }
}
