/*
 * Shows one settings row: an icon, a title, an optional trailing arrow and a click action. The
 * layout is inflated into the view itself, and a binding created on first access reads its
 * children. Colours are passed in as resource ids and resolved through the view's resources. The
 * title can be read back, so callers can tell rows apart by the text shown.
 */
package com.example.safetyfirst.presentation.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.SettingsItemViewBinding

/**
 * The attribute set is non-null, so this view can only be built by a caller that has an
 * AttributeSet, such as XML inflation.
 */
class SettingsItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet,  defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding: SettingsItemViewBinding by viewBinding(CreateMethod.BIND)

    init {
        LayoutInflater.from(context).inflate(R.layout.settings_item_view, this, true)
    }

    fun setIcon(icon: Drawable) {
        binding.imageViewSettingsIcon.setImageDrawable(icon)
    }

    /**
     * The color argument is a color resource id, not an ARGB value, and it is resolved before
     * tinting. An id that does not exist throws Resources.NotFoundException.
     */
    fun setIconColor(color: Int) {
        binding.imageViewSettingsIcon.imageTintList = ColorStateList.valueOf(resources.getColor(color))
    }

    fun setTitleColor(color: Int) {
        binding.textViewSettingsTitle.setTextColor(resources.getColor(color))
    }

    fun setTitle(text: String) {
        binding.textViewSettingsTitle.text = text
    }

    /**
     * Returns whatever text is on screen now: the last setTitle value, or the layout's own text if
     * setTitle was never called.
     */
    fun getTitle(): String = binding.textViewSettingsTitle.text.toString()

    fun setArrowVisibility(isVisible: Boolean) {
        // GONE is used rather than INVISIBLE, so a hidden arrow takes up no space in the row.
        binding.imageViewArrow.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setOnClickListener(action: () -> Unit) {
        binding.root.setOnClickListener {
            action()
        }
    }
}
