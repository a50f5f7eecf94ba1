/*
 * Builds the two navigation actions out of the advertising junk screen: one to the main navigation
 * graph with no arguments, and one back to the splash module screen carrying a SplashDestination.
 */
package com.example.safetyfirst.presentation.modules.advertisingjunk

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

class AdvertisingJunkModuleFragmentDirections private constructor() {
  private data class ActionAdvertisingJunkToSplash(
    val module: SplashDestination
  ) : NavDirections {
    override val actionId: Int = R.id.action_advertising_junk_to_splash

    /**
     * Writes the destination under "module", the key SplashModuleFragmentArgs.fromBundle requires,
     * and chooses Parcelable or Serializable storage by class as the splash arguments do; without
     * that key the read there would throw IllegalArgumentException.
     */
    override val arguments: Bundle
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
    fun actionAdvertisingJunkToMainNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_advertising_junk_to_main_navigation)

    fun actionAdvertisingJunkToSplash(module: SplashDestination): NavDirections =
        ActionAdvertisingJunkToSplash(module)
  }
}
