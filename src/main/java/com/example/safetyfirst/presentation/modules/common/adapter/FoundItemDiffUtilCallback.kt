/*
 * Compares two FoundItemModel lists by position for DiffUtil.calculateDiff, as
 * FoundAppsAdapter.setModels uses it. Rows are matched by imageUrl alone, then checked for content
 * changes by imageUrl, name and package name.
 */
package com.example.safetyfirst.presentation.modules.common.adapter

import androidx.recyclerview.widget.DiffUtil

import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel

class FoundItemDiffUtilCallback(
    private val oldList: List<FoundItemModel>,
    private val newList: List<FoundItemModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows that share an imageUrl count as one item, so a different app with the same imageUrl
        // is reported as a change, not as a remove and an insert.
        return oldList[oldItemPosition].imageUrl ==
                newList[newItemPosition].imageUrl
    }

    /**
     * Unchanged only when imageUrl, name and package name all match; two null packageInfo values
     * compare equal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].imageUrl ==
                newList[newItemPosition].imageUrl
                && oldList[oldItemPosition].name ==
                newList[newItemPosition].name
                && oldList[oldItemPosition].packageInfo?.packageName ==
                newList[newItemPosition].packageInfo?.packageName
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // The base implementation returns null, so changed rows are fully rebound without a
        // payload.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
