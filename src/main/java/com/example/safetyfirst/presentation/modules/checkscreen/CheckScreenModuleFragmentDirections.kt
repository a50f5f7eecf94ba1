/*
 * Provides the navigation directions out of the screen-check screen.
 * actionScreenCheckToMainNavigation carries no arguments. actionScreenCheckToSplash wraps its
 * SplashDestination in a private data class whose arguments getter builds a fresh Bundle on each
 * read.
 */
package com.example.safetyfirst.presentation.modules.checkscreen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

public class CheckScreenModuleFragmentDirections private constructor() {
  private data class ActionScreenCheckToSplash(
    public val module: SplashDestination,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_screen_check_to_splash

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces goes through
        // putParcelable. Because the test is on the class, the chosen branch never varies between
        // calls.
        if (Parcelable::class.java.isAssignableFrom(SplashDestination::class.java)) {
          result.putParcelable("module", this.module as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SplashDestination::class.java)) {
          result.putSerializable("module", this.module as Serializable)
        } else {
          // The exception is raised when arguments is read, not when the directions are built, so
          // the factory call itself still succeeds.
          throw UnsupportedOperationException(SplashDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionScreenCheckToMainNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_screen_check_to_main_navigation)

    public fun actionScreenCheckToSplash(module: SplashDestination): NavDirections =
        ActionScreenCheckToSplash(module)
  }
}
