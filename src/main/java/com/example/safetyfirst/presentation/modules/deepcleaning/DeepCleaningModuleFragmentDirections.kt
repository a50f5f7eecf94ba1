/*
 * Provides the navigation action from the deep cleaning screen to the details screen, wrapped as
 * argument-free NavDirections.
 */
package com.example.safetyfirst.presentation.modules.deepcleaning

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R

class DeepCleaningModuleFragmentDirections private constructor() {
  companion object {
    fun actionDeepCleaningToDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_deep_cleaning_to_details)
  }
}
