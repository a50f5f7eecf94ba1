/*
 * Tells the async differ whether two FoundItem entries are the same row and whether the row needs
 * rebinding; both checks fall back to equals.
 */
package com.example.safetyfirst.presentation.modules.threatsearch.adapter

import androidx.recyclerview.widget.DiffUtil
import com.example.safetyfirst.presentation.modules.common.model.FoundItem
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel

class NewAppsAdapterDiffUtilCallback : DiffUtil.ItemCallback<FoundItem>() {

    override fun areContentsTheSame(
        oldItem: FoundItem,
        newItem: FoundItem
    ): Boolean {
        // For two FoundItemModel values only the name is compared, so changes to other fields keep
        // the old binding.
        if (oldItem is FoundItemModel && newItem is FoundItemModel) {
            return oldItem.name == newItem.name
        }
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: FoundItem,
        newItem: FoundItem
    ): Boolean {
        return oldItem == newItem
    }
}
