package com.example.safetyfirst.presentation.modules.threatsearch.adapter

import com.example.safetyfirst.presentation.modules.common.OnItemClickListener
import com.example.safetyfirst.presentation.modules.common.model.FoundItem
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * Diffing runs off the main thread; the single delegate only renders FoundItemModel entries.
 */
class NewAppsAdapter(listener: OnItemClickListener) :
    AsyncListDifferDelegationAdapter<FoundItem>(
        NewAppsAdapterDiffUtilCallback(),
        newAppsAdapterDelegate(listener),
    )
