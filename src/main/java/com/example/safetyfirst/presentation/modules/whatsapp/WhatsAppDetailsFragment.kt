/*
 * Lists the WhatsApp files found on the device so the user can pick some and delete them.
 * onViewCreated searches on the IO dispatcher, then initView builds either an empty state with a
 * back button or a checkbox list sorted by file size. Selection lives in each FoundItemModel's
 * isChecked flag, which the item click listener, selectAllFiles and changeDeleteButtonState all
 * read or change, while isAllChecked drives the header checkbox. The clean button passes the
 * checked items to filesFinder, whose completion callback opens the splash screen with the
 * cleaning-end destination; the toolbar arrow, the empty-state button and system back all go to
 * main navigation.
 */
package com.example.safetyfirst.presentation.modules.whatsapp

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
import com.example.safetyfirst.databinding.FragmentWhatsAppDetailsBinding
import com.example.safetyfirst.presentation.modules.common.OnItemClickListener
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.common.adapter.ItemWithCheckboxAdapter
import com.example.safetyfirst.presentation.modules.common.decoration.VerticalSpaceItemDecoration
import com.example.safetyfirst.presentation.modules.common.files.BaseFilesFinder
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import com.example.safetyfirst.utils.dp
import com.example.safetyfirst.utils.navigateSafe
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WhatsAppDetailsFragment : Fragment(R.layout.fragment_whats_app_details) {

    private val binding: FragmentWhatsAppDetailsBinding by viewBinding(CreateMethod.BIND)

    private val adapter : ItemWithCheckboxAdapter by lazy {ItemWithCheckboxAdapter()}

    /**
     * Lazy because requireContext only works once the fragment is attached; it gets the fragment's
     * lifecycleScope, not the view's.
     */
    private val filesFinder: BaseFilesFinder by lazy {
        BaseFilesFinder(requireContext(), lifecycleScope)
    }

    /**
     * True only after select-all turns it on, or after an item click leaves every model checked;
     * any uncheck clears it.
     */
    private var isAllChecked = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view lifecycle scope, so the search is cancelled if the view is destroyed;
        // views are touched only after switching back to Main.immediate.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
         val whatsAppFiles = filesFinder.searchWhatsAppFiles()
           withContext(Dispatchers.Main.immediate){
               initView(whatsAppFiles)
           }
        }
    }

   private fun initView(files : List<File>){
       // The system back override is registered here, so it only takes effect after the search has
       // finished.
       onOverrideSystemBackPressed()
       with(binding){
           loadProgressBar.visibility = View.GONE
           toolbar.textViewToolbarTitle.text = getString(R.string.whatsapp_cleaning_title)
           toolbar.imageViewBack.setOnClickListener {
               onBackNavigate()
           }
           if (files.isEmpty()){
               emptyListLayout.visibility = View.VISIBLE
               textViewEmptyTitle.text = getString(R.string.here_is_empty)
               textViewEmptyDescription.text = getString(R.string.does_not_find_in_whatsapp)
               deleteOrBackButtonLayout.root.visibility = View.VISIBLE
               deleteOrBackButtonLayout.imageViewIcon.visibility = View.GONE
               deleteOrBackButtonLayout.textViewButtonTitle.text = getString(R.string.back)
               deleteOrBackButtonLayout.button.background = resources.getDrawable(R.drawable.background_green_radius_14)
               deleteOrBackButtonLayout.button.setOnClickListener {
                   onBackNavigate()
               }
           } else {
               // Runs before the adapter receives this list, so it sets the button's look before
               // any user selection.
               changeDeleteButtonState()
               // selectAllFiles later flips isChecked on these same objects, and sortedBy keeps
               // the same element references in its result.
               val models = files.map {
                   FoundItemModel(
                       name = it.name,
                       file = it,
                       imageResource = filesFinder.setFileIcon(it.path),
                       isChecked = false
                   )
               }
               recyclerViewFile.adapter = adapter
               recyclerViewFile.layoutManager = LinearLayoutManager(requireContext())
               recyclerViewFile.addItemDecoration(
                   VerticalSpaceItemDecoration(16.dp)
               )

               // Sorts again off the main thread, because File.length queries the file system, and
               // hands the result to the adapter on the main thread.
               lifecycleScope.launch(Dispatchers.IO) {
                   val sortedModels = models.sortedBy {
                       it.file?.length()
                   }
                   withContext(Dispatchers.Main.immediate){
                       adapter.setModels(sortedModels)
                   }
               }

               // Sorts in ascending byte size, and a null length sorts first: lengths null, 300
               // and 10 end up in the order null, 10, 300.
               adapter.setModels(models.sortedBy {
                   it.file?.length()
               })
               adapter.setOnClickListener(object :OnItemClickListener{
                   // The count comes from the adapter's models after the flip. For example, with 5
                   // files and 4 already checked, checking the fifth makes itemsSize 5, which
                   // equals models.size, so the header checkbox becomes checked.
                   override fun onItemClick(item: FoundItemModel,position : Int) {
                       item.isChecked = !item.isChecked
                       val checkedItems =  adapter.appModels.filter { it.isChecked }
                       val itemsSize = checkedItems.size
                       if (item.isChecked){
                           adapter.notifyItemChanged(position)
                           moduleDescriptionLayout.textViewCount.text = itemsSize.toString()
                           if (itemsSize == models.size){
                               isAllChecked = true
                           }
                       }else {
                           adapter.notifyItemChanged(position)
                           moduleDescriptionLayout.textViewCount.text = itemsSize.toString()
                           isAllChecked = false
                       }
                       // Keeps the header checkbox in step with the per-item selection after every
                       // click.
                       moduleDescriptionLayout.checkbox.isChecked = isAllChecked
                       changeDeleteButtonState()
                   }
               })
               moduleDescriptionLayout.selectAllLayout.visibility = View.VISIBLE
               moduleDescriptionLayout.textViewSelectAll.text =
                   getString(R.string.select_all) + "(${files.size})"
               moduleDescriptionLayout.imageViewIcon.setImageResource(R.drawable.ic_trash)
               moduleDescriptionLayout.imageViewIcon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.blue_0094FF))
               moduleDescriptionLayout.textViewCount.text = "0"
               moduleDescriptionLayout.textViewDescription.text = getString(R.string.found_junk)

               // The row and its checkbox share one handler, so a tap on either toggles
               // everything.
               moduleDescriptionLayout.selectAllLayout.setOnClickListener {
                   selectAllFiles(models)
               }
               moduleDescriptionLayout.checkbox.setOnClickListener {
                   selectAllFiles(models)
               }

               deleteOrBackButtonLayout.root.visibility = View.VISIBLE
               deleteOrBackButtonLayout.imageViewIcon.setImageResource(R.drawable.ic_trash_2)
               deleteOrBackButtonLayout.textViewButtonTitle.text = getString(R.string.cleans)
               deleteOrBackButtonLayout.button.setOnClickListener {

                   // Reads the selection at tap time, so it reflects every change made since the
                   // list was built.
                   val checkedItems = adapter.appModels.filter { it.isChecked }
                   // Navigation happens only if the finder invokes this callback.
                   filesFinder.showAlertToDeleteFiles(checkedItems){
                       findNavController().navigateSafe(
                           WhatsAppDetailsFragmentDirections.actionWhatsAppToSplash(SplashDestination.WHATSAPP_CLEANING_END)
                       )
                   }
               }
           }
       }
   }

    /**
     * Toggles the stored flag rather than reading the checkbox. With 3 of 5 files checked,
     * isAllChecked is false, so one tap checks all 5 and shows "5"; the next tap clears all of
     * them and shows "0".
     */
    private fun selectAllFiles(models : List<FoundItemModel>){
        isAllChecked = !isAllChecked
        binding.moduleDescriptionLayout.checkbox.isChecked = isAllChecked
        if (isAllChecked){
            models.forEach {
                it.isChecked = true
            }
            // Every row may have changed, so the whole list is redrawn instead of single
            // positions.
            adapter.notifyDataSetChanged()
            binding.moduleDescriptionLayout.textViewCount.text = models.size.toString()
        } else {
            models.forEach {
                it.isChecked = false
            }
            adapter.notifyDataSetChanged()
            binding.moduleDescriptionLayout.textViewCount.text = "0"
        }
        changeDeleteButtonState()
    }

    private fun onBackNavigate(){
        findNavController().navigateSafe(
            WhatsAppDetailsFragmentDirections.actionWhatsAppToMainNavigation()
        )
    }

    /**
     * Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is not
     * stacked across view recreations.
     */
    private fun onOverrideSystemBackPressed(){
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ){
            onBackNavigate()
        }
    }

    /**
     * The button is enabled only while at least one model in the adapter is checked; otherwise it
     * turns gray and stops accepting taps.
     */
    private fun changeDeleteButtonState(){
        val checkedItems = adapter.appModels.filter { it.isChecked }
        binding.deleteOrBackButtonLayout.apply {
            if (checkedItems.isNotEmpty()){
                button.isEnabled = true
                button.background = resources.getDrawable(R.drawable.background_green_radius_14)
                textViewButtonTitle.setTextColor(resources.getColor(R.color.white))
                imageViewIcon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
            } else {
                button.isEnabled = false
                button.background = resources.getDrawable(R.drawable.background_gray_radius_14)
                textViewButtonTitle.setTextColor(resources.getColor(R.color.light_gray_84868a))
                imageViewIcon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.light_gray_84868a) )
            }
        }
    }
}
