/*
 * Builds the two navigation actions that leave the Wi-Fi result screen: one back to the check
 * screen with no arguments, and one to the splash screen carrying a SplashDestination. The private
 * constructor leaves the companion factories as the only way to get them.
 */
package com.example.safetyfirst.presentation.modules.wifi

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

class WifiResultFragmentDirections private constructor() {
    private data class ActionWifiResultToSplash(
        val module: SplashDestination
    ) : NavDirections {
        override val actionId: Int = R.id.action_wifi_result_to_splash

        /**
         * Rebuilt on each read. The destination is stored under the key module as a Parcelable if
         * its class implements that, or otherwise as a Serializable. A class that is neither
         * throws UnsupportedOperationException when navigation asks for the arguments.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SplashDestination::class.java)) {
                    result.putParcelable("module", this.module as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SplashDestination::class.java)) {
                    result.putSerializable("module", this.module as Serializable)
                } else {
                    throw UnsupportedOperationException(SplashDestination::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionWifiResultToSplash(module: SplashDestination): NavDirections =
            ActionWifiResultToSplash(module)

        fun actionWifiResultToCheckWifi(): NavDirections =
            ActionOnlyNavDirections(R.id.action_wifi_result_to_check_wifi)
    }
}
