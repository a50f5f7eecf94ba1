/*
 * Gives the rate dialog its one action toward the stars dialog, as NavDirections that wrap only
 * the action id.
 */
package com.example.safetyfirst.presentation.dialog.rate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R

class RateAppDialogFragmentDirections private constructor() {
  public companion object {
    public fun actionRateDialogToStarsDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rate_dialog_to_stars_dialog)
  }
}
