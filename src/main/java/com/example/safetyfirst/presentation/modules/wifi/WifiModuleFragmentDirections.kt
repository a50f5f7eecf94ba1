/*
 * Wraps two navigation action IDs as argument-free NavDirections, one toward main navigation and
 * one toward Wi-Fi analysis; the private constructor leaves only the companion functions.
 */
package com.example.safetyfirst.presentation.modules.wifi

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R

class WifiModuleFragmentDirections private constructor() {
  companion object {
    fun actionСheckWifiToMainNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_сheck_wifi_to_main_navigation)

    fun actionСheckWifiToAnalysisWifi(): NavDirections =
        ActionOnlyNavDirections(R.id.action_сheck_wifi_to_analysis_wifi)
  }
}
