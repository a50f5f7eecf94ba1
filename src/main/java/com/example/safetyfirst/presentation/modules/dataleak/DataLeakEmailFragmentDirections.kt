/*
 * Builds the two navigation actions that leave the email screen: a bare action to the main graph
 * and an action to the splash screen carrying a SplashDestination. The private constructor leaves
 * the companion factories as the only way to obtain them.
 */
package com.example.safetyfirst.presentation.modules.dataleak

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

class DataLeakEmailFragmentDirections private constructor() {
  private data class ActionDataLeakEmailToSplash(
    val module: SplashDestination
  ) : NavDirections {
    override val actionId: Int = R.id.action_data_leak_email_to_splash

    /**
     * Rebuilt on each read, putting the module under "module", with the Parcelable check ahead of
     * Serializable.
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
    /**
     * Carries no arguments, only the action id.
     */
    fun actionDataLeakEmailMainNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_data_leak_email_main_navigation)

    /**
     * The private data class is returned as NavDirections, so callers see only the interface, and
     * two instances are equal when their modules are equal.
     */
    fun actionDataLeakEmailToSplash(module: SplashDestination): NavDirections =
        ActionDataLeakEmailToSplash(module)
  }
}
