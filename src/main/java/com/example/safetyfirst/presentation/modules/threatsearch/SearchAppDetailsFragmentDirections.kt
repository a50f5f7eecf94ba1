/*
 * Builds the navigation action from the app details screen to the splash destination and packs its
 * single SplashDestination argument under the key "module". The class has a private constructor,
 * so callers obtain the action only through the companion factory, which supplies
 * R.id.action_app_details_to_splash as the action id.
 */
package com.example.safetyfirst.presentation.modules.threatsearch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

class SearchAppDetailsFragmentDirections private constructor() {
  private data class ActionAppDetailsToSplash(
    val module: SplashDestination
  ) : NavDirections {
    override val actionId: Int = R.id.action_app_details_to_splash

    /**
     * The getter builds a new Bundle on each read, and it follows the same Parcelable, then
     * Serializable, then exception rule as the argument class.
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
    fun actionAppDetailsToSplash(module: SplashDestination): NavDirections = ActionAppDetailsToSplash(module)
  }
}
