/*
 * A selectable list row with a title, a description, an image and a checkbox. It keeps its checked
 * state in its own flag. Clicking the row or the checkbox flips that flag and then runs the
 * caller's action. setChecked writes the flag and the checkbox together. isChecked() copies the
 * flag onto the checkbox before returning it, so reading the state also brings the box into line.
 */
package com.example.safetyfirst.presentation.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.VerticalCheckboxListItemBinding

class VerticalCheckboxListItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * This flag is the real checked state. The checkbox widget only reflects it after setChecked
     * or isChecked() runs.
     */
    private var isChecked = false
    private val binding: VerticalCheckboxListItemBinding by viewBinding(CreateMethod.BIND)

    init {
        LayoutInflater.from(context).inflate(R.layout.vertical_checkbox_list_item, this, true)
    }

    fun setData(title: String, description: String, image: Drawable) {
        with(binding) {
            textViewTitle.text = title
            textViewDescription.text = description
            imageView.setImageDrawable(image)
        }
    }

    fun setCheckedItemBackground(background: Drawable?) {
        binding.constraintLayout.background = background
    }

    fun setImageTint(color: Int) {
        // Here color is a color resource id, resolved through the context's resources;
        // setTitleTextColor below also takes an id.
        binding.imageView.imageTintList = ColorStateList.valueOf(context.resources.getColor(color))
    }

    fun setTitleTextColor(color: Int) {
        binding.textViewTitle.setTextColor(ContextCompat.getColor(context, color))
    }

    fun isChecked(): Boolean {
        binding.checkbox.isChecked = isChecked
        return isChecked
    }

    fun setChecked(checkedState: Boolean) {
        isChecked = checkedState
        binding.checkbox.isChecked = checkedState
    }

    fun setMargin(left: Int, top: Int, right: Int, bottom: Int) {
        // The cast requires this view's layout params to be FrameLayout ones. Any other type, or
        // params not yet assigned, makes it throw. Margins are given in pixels.
        val params = layoutParams as FrameLayout.LayoutParams
        params.setMargins(left, top, right, bottom)
        binding.root.layoutParams = params
    }

    fun setOnClickListener(onClick: () -> Unit) {
        with(binding) {
            root.setOnClickListener {
                // The flag is flipped before onClick runs, so the callback already sees the new
                // state through isChecked().
                isChecked = !isChecked
                onClick()
            }
            checkbox.setOnClickListener {
                // The checkbox toggles its own visual state before its listener fires, so flipping
                // the flag here keeps the two in step.
                isChecked = !isChecked
                onClick()
            }
        }
    }
}
