/*
 * Decides how the list differ matches FoundItem entries. FoundItemModel rows are identified by
 * every field except isChecked, and only isChecked marks them as changed. Every other FoundItem
 * kind is compared by equals for both checks.
 */
package com.example.safetyfirst.presentation.modules.common.adapter

import androidx.recyclerview.widget.DiffUtil

import com.example.safetyfirst.presentation.modules.common.model.FoundItem
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel

class FoundItemDiffCallback : DiffUtil.ItemCallback<FoundItem>() {

    override fun areItemsTheSame(oldItem: FoundItem, newItem: FoundItem): Boolean {

        // Rows count as the same when equal apart from their checked flag, which
        // areContentsTheSame compares.
        return if (oldItem is FoundItemModel && newItem is FoundItemModel) {
            oldItem.copy(isChecked = newItem.isChecked) == newItem
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItem: FoundItem, newItem: FoundItem): Boolean {

        return if(oldItem is FoundItemModel && newItem is FoundItemModel) {
            // Example: the same model toggled from unchecked to checked counts as the same item
            // with changed contents, so its row is rebound in place.
            oldItem.isChecked == newItem.isChecked
        } else {
            oldItem == newItem
        }
    }
}
