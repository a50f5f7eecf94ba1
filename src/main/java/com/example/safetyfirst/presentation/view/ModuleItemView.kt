/*
 * Shows one module as a clickable card. The view inflates its layout into itself and then exposes
 * setters that push content straight into the bound child views. The binding is created on first
 * access from children that are already inflated, so the init block has to run before any setter
 * touches it.
 */
package com.example.safetyfirst.presentation.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.ModuleItemViewBinding

class ModuleItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding: ModuleItemViewBinding by viewBinding(CreateMethod.BIND)

    init {
        // Passing true attaches the inflated children to this view, which is where the BIND
        // binding looks them up.
        LayoutInflater.from(context).inflate(R.layout.module_item_view, this, true)
    }

    fun setIcon(icon: Drawable) {
        binding.imageViewIcon.setImageDrawable(icon)
    }

    fun setName(text: String) {
        binding.textViewModuleName.text = text
    }

    fun setBackgroundImage(image: Drawable) {
        binding.imageViewBackground.setImageDrawable(image)
    }

    /**
     * Takes a plain Kotlin lambda instead of a View listener and wraps it, so callers never
     * receive the clicked view.
     */
    fun setOnClickListener(action: () -> Unit) {
        binding.root.setOnClickListener {
            action()
        }
    }
}
