/*
 * Adds height pixels of empty space below every RecyclerView item, the last one included, and
 * leaves the other sides untouched.
 */
package com.example.safetyfirst.presentation.modules.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpaceItemDecoration(private val height: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = height
    }
}
