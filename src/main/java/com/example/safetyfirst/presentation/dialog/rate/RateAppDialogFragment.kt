/*
 * Shows a dialog with a transparent window that asks whether the user likes the app. It records
 * the answer as the boolean "user_liked_app" in the "user_prefs" shared preferences. The close
 * icon and the disagree button store false and dismiss the dialog. The agree button stores true
 * and navigates to the stars dialog. Any dismissal pops the back stack down to the success
 * destination and keeps that destination on the stack.
 */
package com.example.safetyfirst.presentation.dialog.rate

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.FragmentRateAppBinding
import com.example.safetyfirst.utils.navigateSafe

class RateAppDialogFragment(

) : DialogFragment(R.layout.fragment_rate_app) {
    private val binding: FragmentRateAppBinding by viewBinding(CreateMethod.BIND)

    /**
     * Lazy, so the activity is looked up only on the first click, when the fragment is attached.
     */
    private val sharedPreferences by lazy {
        requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the window background so that only the layout's own shape is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Both dismiss() calls below reach this listener, so closing and disagreeing each end on
        // the success destination.
        dialog?.setOnDismissListener {
            findNavController().popBackStack(R.id.success, false)
        }
        initView()
    }

    private fun initView() {
        binding.apply {
            imageViewClose.setOnClickListener {
                userLikedApp(false)
                dismiss()
            }

            disagreeButton.setOnClickListener {
                userLikedApp(false)
                dismiss()
            }

            agreeButton.setOnClickListener {
                userLikedApp(true)
                findNavController().navigateSafe(RateAppDialogFragmentDirections.actionRateDialogToStarsDialog())
            }
        }
    }

    private fun userLikedApp(liked: Boolean) {
        // apply() writes asynchronously. The stars dialog writes the same key, so its answer
        // replaces this one.
        sharedPreferences.edit().putBoolean("user_liked_app", liked).apply()
    }
}
