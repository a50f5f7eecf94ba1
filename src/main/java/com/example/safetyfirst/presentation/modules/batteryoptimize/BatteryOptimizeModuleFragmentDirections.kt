/*
 * Builds the navigation actions that leave the battery-optimize screen: one goes to a splash
 * destination and carries a module argument, and the other goes to main navigation with no
 * arguments. Callers get both through the companion factories, and the splash action packs its
 * argument into a fresh Bundle each time arguments is read.
 */
package com.example.safetyfirst.presentation.modules.batteryoptimize

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

class BatteryOptimizeModuleFragmentDirections private constructor() {
  private data class ActionBatteryOptimizeToSplash(
    val module: SplashDestination,
  ) : NavDirections {
    override val actionId: Int = R.id.action_battery_optimize_to_splash

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on SplashDestination's class, not on the value, so every call takes
        // the same branch. If the class implements neither interface, reading arguments throws.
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
    fun actionBatteryOptimizeToSplash(module: SplashDestination): NavDirections =
        ActionBatteryOptimizeToSplash(module)

    /**
     * Only the action id is carried, so no Bundle is built.
     */
    fun actionBatteryOptimizeToMainNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_battery_optimize_to_main_navigation)
  }
}
