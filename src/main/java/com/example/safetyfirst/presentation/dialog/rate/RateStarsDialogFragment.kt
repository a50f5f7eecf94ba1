/*
 * Lets the user pick a star rating, then replaces the rate button with a go-back button. For
 * ratings of 4 or 5 it also asks the Play review manager for a review flow. It shares the
 * "user_liked_app" key in "user_prefs" with the like-or-dislike dialog. The closeButtonClicked
 * flag and the rating bar's enabled state together tell the dismiss listener whether the user is
 * leaving without rating. Each exit pops back to the success destination.
 */
package com.example.safetyfirst.presentation.dialog.rate

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.FragmentRateStarsDialogBinding
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory

class RateStarsDialogFragment : DialogFragment(R.layout.fragment_rate_stars_dialog) {

    private val binding: FragmentRateStarsDialogBinding by viewBinding(CreateMethod.BIND)

    /**
     * Lazy, so the ReviewManager is created only on the first review request, when a context is
     * attached.
     */
    private val manager by lazy { ReviewManagerFactory.create(requireContext()) }

    /**
     * Set by the close icon, which stores its own false, so the dismiss listener skips its write.
     */
    private var closeButtonClicked = false

    private val sharedPreferences by lazy {
        requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A dismissal before rating that the close icon did not start, such as back press, stores
        // false. After rating (the bar is locked then) the stored answer stays.
        dialog?.setOnDismissListener {
            if (!closeButtonClicked && binding.ratingBar.isEnabled)
                userLikedApp(false)

            findNavController().popBackStack(R.id.success, false)
        }
        initView()
    }

    private fun initView() {
        binding.apply {
            imageViewClose.setOnClickListener {
                closeButtonClicked = true
                userLikedApp(false)
                findNavController().popBackStack(R.id.success, false)
            }

            // Shared by the rating listener and the rate button. It holds the latest bar value and
            // stays 0 until the bar changes.
            var starsRating = 0f


            // No stars are chosen at the start, so the rate button begins gray and disabled.
            changeRateButtonState(0f)

            // fromUser is ignored, so changes made by code also update starsRating and the button
            // state.
            ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                starsRating = rating
                changeRateButtonState(rating)
            }

            rateButtonLayout.apply {
                imageViewIcon.isVisible = false
                textViewButtonTitle.text = getString(R.string.rate)

                // Disabling the rating bar here is what the dismiss listener reads to keep the
                // stored answer after a rating.
                button.setOnClickListener {
                    buttonConstraintLayout.isVisible = false
                    backButtonLayout.buttonConstraintLayout.isVisible = true
                    textViewDescription.text = getString(R.string.thank_you_for_your_rating)
                    ratingBar.isEnabled = false

                    // Only high ratings lead to the store review request
                    when (starsRating.toInt()) {
                        4, 5 -> {
                            getReviewRequest()
                        }
                    }
                }
            }

            backButtonLayout.apply {
                // Restyles the shared button layout as an outlined green button, so it looks
                // different from the filled rate button.
                button.background = resources.getDrawable(R.drawable.background_transparent_green_stroke_radius_14)
                imageViewIcon.isVisible = false
                textViewButtonTitle.text = getString(R.string.go_back)
                textViewButtonTitle.setTextColor(resources.getColor(R.color.green_53BD6C))

                button.setOnClickListener {
                    findNavController().popBackStack(R.id.success, false)
                }
            }
        }
    }

    private fun getReviewRequest() {
        // The review flow request is asynchronous. Its result arrives in the completion listener,
        // and a failure is logged with its error code under the tag "Review Error".
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
            } else {
                val exception = task.exception as ReviewException
                Log.e("Review Error", exception.errorCode.toString())
            }
        }
    }

    /**
     * Only an exact 0 means no stars and gives a gray, disabled button. Any positive value, such
     * as 0.5, turns the button green and enables it.
     */
    private fun changeRateButtonState(rating: Float) {
        binding.rateButtonLayout.apply {
            if (rating == 0f) {
                button.background = resources.getDrawable(R.drawable.background_dark_gray_radius_14)
                button.isEnabled = false
                textViewButtonTitle.setTextColor(resources.getColor(R.color.light_gray_84868a))
            } else {
                button.background = resources.getDrawable(R.drawable.background_green_radius_14)
                button.isEnabled = true
                textViewButtonTitle.setTextColor(resources.getColor(R.color.white))
            }
        }
    }

    /**
     * Uses the same key as the like-or-dislike dialog, so it overwrites the answer stored there.
     */
    private fun userLikedApp(liked: Boolean) {
        sharedPreferences.edit().putBoolean("user_liked_app", liked).apply()
    }
}
