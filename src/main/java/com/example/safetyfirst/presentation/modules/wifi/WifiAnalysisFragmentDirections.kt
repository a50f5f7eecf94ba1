/*
 * Builds the navigation action from the Wi-Fi analysis screen to the result screen, carrying the
 * failed-check titles as a string array.
 */
package com.example.safetyfirst.presentation.modules.wifi

import android.os.Bundle

import androidx.navigation.NavDirections

import com.example.safetyfirst.R

class WifiAnalysisFragmentDirections private constructor() {
  private data class ActionAnalysisWifiToWifiResult(
    public val badResults: Array<String>,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_analysis_wifi_to_wifi_result

    /**
     * A new Bundle is built on each read, with the titles stored under the key "badResults"; an
     * empty array is still stored, not left out.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("badResults", this.badResults)
        return result
      }
  }

  public companion object {
    public fun actionAnalysisWifiToWifiResult(badResults: Array<String>): NavDirections =
        ActionAnalysisWifiToWifiResult(badResults)
  }
}
