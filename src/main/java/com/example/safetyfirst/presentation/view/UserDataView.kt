/*
 * Shows one labelled piece of user data as an icon, a title and a value, laid out by a
 * LinearLayout. The view inflates its layout into itself, and a binding created on first access
 * writes each value directly into its child view.
 */
package com.example.safetyfirst.presentation.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.UserDataViewBinding

/**
 * Like the settings row, it needs a non-null AttributeSet, so it is meant to come from XML
 * inflation.
 */
class UserDataView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val binding: UserDataViewBinding by viewBinding(CreateMethod.BIND)

    init {
        LayoutInflater.from(context).inflate(R.layout.user_data_view, this, true)
    }

    fun setIcon(icon: Drawable) {
        binding.imageViewIcon.setImageDrawable(icon)
    }

    fun setTitle(text: String) {
        binding.textViewTitle.text = text
    }

    fun setUserData(text: String) {
        binding.textViewUserData.text = text
    }
}
