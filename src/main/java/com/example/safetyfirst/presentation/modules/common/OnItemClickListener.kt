/*
 * Callback that receives a clicked FoundItemModel together with its position index.
 */
package com.example.safetyfirst.presentation.modules.common

import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel

interface OnItemClickListener {
    fun onItemClick(item: FoundItemModel, position: Int)
}
