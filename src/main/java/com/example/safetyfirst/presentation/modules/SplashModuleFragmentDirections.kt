/*
 * Builds the navigation actions that leave the splash module screen, with one factory per
 * destination, each returning NavDirections keyed by a resource action id. The private constructor
 * leaves the companion factories as the only entry point. Every action except the one to the
 * success screen is an ActionOnlyNavDirections with no arguments. That one passes a module name
 * and a SplashDestination in its bundle.
 */
package com.example.safetyfirst.presentation.modules

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

class SplashModuleFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal moduleName and module compare equal.
   */
  private data class ActionSplashToSuccess(
    val moduleName: String,
    val module: SplashDestination
  ) : NavDirections {
    override val actionId: Int = R.id.action_splash_to_success

    /**
     * Rebuilt on each read: "moduleName" is stored as a string, and "module" goes through the same
     * Parcelable-then-Serializable test as SplashModuleFragmentArgs.toBundle, under the same key
     * that class reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("moduleName", this.moduleName)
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
    fun actionSplashToBatteryOptimize(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_to_battery_optimize)

    fun actionSplashToThreatSearch(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_to_threat_search)

    fun actionSplashToDataLeak(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_to_data_leak)

    fun actionSplashToDataLeakEmail(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_to_data_leak_email)

    fun actionSplashToSpeedWork(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_to_speed_work)

    /**
     * The only factory that takes arguments; moduleName and module are kept as given and written
     * into a bundle only when arguments is read.
     */
    fun actionSplashToSuccess(moduleName: String, module: SplashDestination): NavDirections =
        ActionSplashToSuccess(moduleName, module)

    fun actionSplashToCheckWifi(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_to_check_wifi)

    fun actionSplashToSpeaker(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_to_speaker)

    fun actionSplashToBigFile(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_to_big_file)

    fun actionSplashToSimilarPhoto(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_to_similar_photo)

    fun actionSplashToAdvertisingJunk(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_to_advertising_junk)

    fun actionSplashToScreenCheck(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_to_screen_check)

    fun actionSplashToSystemInfo(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_to_system_info)

    fun actionSplashToEmptyFolder(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_to_empty_folder)
  }
}
