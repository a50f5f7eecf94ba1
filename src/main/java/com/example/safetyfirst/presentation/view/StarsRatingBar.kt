/*
 * Extends AppCompatRatingBar and sets the star count, step and rating in init, after the
 * superclass has read its attributes, so XML values for these three are replaced.
 */
package com.example.safetyfirst.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * The five-star bar of the rate dialog; whole stars only, starting empty.
 */
class StarsRatingBar @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = android.R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attributeSet, defStyleAttr) {

    init {
        numStars = 5
        stepSize = 1f
        rating = 0f
    }
}
