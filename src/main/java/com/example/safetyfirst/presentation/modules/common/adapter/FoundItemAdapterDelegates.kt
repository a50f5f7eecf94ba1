/*
 * Builds three view-binding adapter delegates that a list adapter can use for FoundItem rows: a
 * checkable file row, a section title and an empty-list message. Each delegate inflates its own
 * layout and, in bind, copies the current item's fields into its views. Only the file row takes a
 * listener and reports clicks.
 */
package com.example.safetyfirst.presentation.modules.common.adapter

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.ItemFoundEmptyListBinding
import com.example.safetyfirst.databinding.ItemFoundTitleBinding
import com.example.safetyfirst.databinding.VerticalCheckboxListItemBinding
import com.example.safetyfirst.presentation.modules.common.OnItemClickListener
import com.example.safetyfirst.presentation.modules.common.model.FoundItem
import com.example.safetyfirst.presentation.modules.common.model.FoundItemEmptyList
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import com.example.safetyfirst.presentation.modules.common.model.FoundItemTitle
import com.example.safetyfirst.utils.formatSize
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun foundItemDelegate(
    listener: OnItemClickListener
) = adapterDelegateViewBinding<FoundItemModel, FoundItem, VerticalCheckboxListItemBinding>(
    { layoutInflater, root -> VerticalCheckboxListItemBinding.inflate(layoutInflater, root, false) }
) {

    bind {
        // Glide loads the file at this path as the thumbnail and shows imageResource instead if
        // loading fails.
        Glide.with(context)
            .load(item.file!!.absolutePath)
            .error(item.imageResource!!)
            .into(binding.imageView)
        binding.textViewTitle.text = item.name
        // Size is hidden for directories, though the texts below are still filled whenever file
        // exists.
        binding.textViewDescription.isVisible = !item.isDirectory
        item.file?.let {
            binding.textViewDescription.text = formatSize(it.length())
            binding.textViewDescription1.text = it.path
        }
        // Unchecked rows set the background to null explicitly, so a recycled view does not keep a
        // previous row's highlight.
        binding.constraintLayout.background = if (item.isChecked) {
            context.resources.getDrawable(R.drawable.background_transparent_blue_stroke_radius_14)
        } else {
            null
        }
        binding.checkbox.isChecked = item.isChecked

        // The row and its checkbox send the same item and position, so tapping either has the same
        // effect.
        binding.constraintLayout.setOnClickListener {
            listener.onItemClick(item, position)
        }
        binding.checkbox.setOnClickListener {
            listener.onItemClick(item, position)
        }
    }

}

fun foundItemTitle(
) = adapterDelegateViewBinding<FoundItemTitle, FoundItem, ItemFoundTitleBinding>(
    { layoutInflater, root -> ItemFoundTitleBinding.inflate(layoutInflater, root, false) }
) {

    bind {
        // Title rows only show their text and take no clicks.
        binding.textViewTitle.text = item.text
    }
}

fun foundItemEmptyList(
) = adapterDelegateViewBinding<FoundItemEmptyList, FoundItem, ItemFoundEmptyListBinding>(
    { layoutInflater, root -> ItemFoundEmptyListBinding.inflate(layoutInflater, root, false) }
) {

    bind {
        binding.textViewFilesNotFound.text = item.text
    }
}
