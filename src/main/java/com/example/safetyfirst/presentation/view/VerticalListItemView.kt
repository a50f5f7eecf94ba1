/*
 * A list row that inflates its own layout into itself and exposes setters for a title, a
 * description, a left icon, a right-side status area and an optional fix button. The binding
 * attaches to the children added in init, so every setter relies on that inflate having run first.
 * The right-side area holds a progress bar and a status image that share one spot:
 * setRightImageView swaps the progress bar for the image.
 */
package com.example.safetyfirst.presentation.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.VerticalListItemBinding
import com.example.safetyfirst.utils.handleDoubleClick

/**
 * AttributeSet is non-null, so both overloads that JvmOverloads generates need one, as when the
 * view is inflated from XML.
 */
class VerticalListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding by viewBinding<VerticalListItemBinding>(CreateMethod.BIND)

    init {
        // With attachToRoot set to true, the layout's views become direct children of this
        // ConstraintLayout rather than a nested root.
        LayoutInflater.from(context).inflate(R.layout.vertical_list_item, this, true)
    }

    fun setData(title: String, subtitle: String, iconDrawable: Drawable) {
        binding.textViewTitle.text = title
        binding.textViewDescription.text = subtitle
        binding.imageViewPicture.setImageDrawable(iconDrawable)
    }

    /**
     * ColorStateList.valueOf applies one tint to every state of the left icon.
     */
    fun setIconColor(@ColorRes color: Int) =
        binding.imageViewPicture.setImageTintList(ColorStateList.valueOf(resources.getColor(color)))

    /**
     * Anchors the text column's end to the fix button's start so the text stops at the button.
     * Reassigning layoutParams makes the change take effect.
     */
    fun attachLeftBorderToButton() {
        val params = binding.textLayout.layoutParams as ConstraintLayout.LayoutParams
        params.endToStart = binding.buttonFix.id
        binding.textLayout.layoutParams = params
    }

    fun setProgressBarVisibility(isVisible: Boolean) {
        binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setAttentionVisibility(isVisible: Boolean) {
        binding.imageView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setDescriptionText(text: String) {
        binding.textViewDescription.text = text
    }

    fun setDescriptionTextVisibility(isVisible: Boolean) {
        binding.textViewDescription.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun makeDescriptionTextColor(@ColorRes color: Int) =
        binding.textViewDescription.setTextColor(ContextCompat.getColor(context, color))

    fun showFixButton(onAction: () -> Unit) {
        binding.buttonFix.visibility = View.VISIBLE
        // The callback is wired through handleDoubleClick rather than a plain click listener.
        binding.buttonFix.handleDoubleClick {
            onAction()
        }
    }

    fun setDescriptionTextEllipsize() {
        // Limits the description to one line and cuts off the overflow at its end.
        binding.textViewDescription.maxLines = 1
        binding.textViewDescription.ellipsize = TextUtils.TruncateAt.END
    }

    fun setRightImageView(@DrawableRes image: Int, @ColorRes imageColor: Int) {
        // Hides the progress bar so the status image takes its place.
        binding.progressBar.visibility = View.GONE
        binding.imageView.visibility = View.VISIBLE
        binding.imageView.setImageResource(image)
        binding.imageView.imageTintList = ColorStateList.valueOf(context.resources.getColor(imageColor))
    }

    fun setRootBackground(background : Drawable) {
        binding.root.background = background
    }

    fun setRootClick(onAction: () -> Unit) {
        binding.root.setOnClickListener { onAction() }
    }

    fun setTitleTextSize(size: Float) = binding.textViewTitle.setTextSize(size)

    /**
     * Width is 0 until the view has been laid out.
     */
    fun getTitleTextWidth(): Int = binding.textViewTitle.width

    fun getDescriptionTextWidth() : Int = binding.textViewDescription.width
}
