/*
 * Builds the navigation actions, which take no arguments, that this module's fragment uses, one
 * per action ID.
 */
package com.example.safetyfirst.presentation.modules.systeminfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.example.safetyfirst.R

/**
 * Cannot be instantiated; callers use the companion functions.
 */
class SystemInfoModuleFragmentDirections private constructor() {
  companion object {
    public fun actionSystemInfoToMainNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_system_info_to_main_navigation)

    public fun actionSystemInfoToDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_system_info_to_details)
  }
}
