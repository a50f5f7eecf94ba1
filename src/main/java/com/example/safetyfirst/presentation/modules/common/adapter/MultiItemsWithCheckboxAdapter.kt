/*
 * Builds a list adapter that diffs FoundItem lists off the main thread with FoundItemDiffCallback
 * and renders them through three delegates, passing the click listener only to foundItemDelegate.
 */
package com.example.safetyfirst.presentation.modules.common.adapter

import com.example.safetyfirst.presentation.modules.common.OnItemClickListener
import com.example.safetyfirst.presentation.modules.common.model.FoundItem
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class MultiItemsWithCheckboxAdapter(
    listener: OnItemClickListener
) : AsyncListDifferDelegationAdapter<FoundItem>(
    FoundItemDiffCallback(),
    foundItemDelegate(listener),
    foundItemTitle(),
    foundItemEmptyList()
)
