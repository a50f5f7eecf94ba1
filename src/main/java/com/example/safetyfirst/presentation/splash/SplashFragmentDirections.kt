/*
 * Supplies the navigation directions out of the splash screen: one action with no arguments, and a
 * private constructor so only the companion is used.
 */
package com.example.safetyfirst.presentation.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.example.safetyfirst.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashToFirstCheck(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_to_first_check)
  }
}
