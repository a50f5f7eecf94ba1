/*
 * Holds the single navigation action out of the rate dialog to the stars dialog, which carries no
 * arguments.
 */
package com.example.safetyfirst.presentation.dialog.rate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R

class RateStarsDialogFragmentDirections private constructor() {
  companion object {
    fun actionRateDialogToStarsDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rate_dialog_to_stars_dialog)
  }
}
