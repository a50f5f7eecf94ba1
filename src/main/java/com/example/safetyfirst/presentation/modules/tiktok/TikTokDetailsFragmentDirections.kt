/*
 * Builds the navigation directions out of the TikTok details screen. One is a plain action to main
 * navigation, and the other goes to the splash screen and carries a SplashDestination under the
 * "module" argument key. The constructor is private, so callers obtain these only through the
 * companion functions.
 */
package com.example.safetyfirst.presentation.modules.tiktok

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

class TikTokDetailsFragmentDirections private constructor() {
  private data class ActionTikTokDetailsToSplash(
    val module: SplashDestination,
  ) : NavDirections {
    override val actionId: Int = R.id.action_tik_tok_details_to_splash

    /**
     * A new Bundle is built on each read. Parcelable is checked first, then Serializable; a Java
     * enum is Serializable, so it takes the second branch unless it also implements Parcelable.
     */
    override val arguments: Bundle
      /**
       * The casts below are guarded at run time by the isAssignableFrom checks, so the static cast
       * warning is suppressed.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SplashDestination::class.java)) {
          result.putParcelable("module", this.module as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SplashDestination::class.java)) {
          result.putSerializable("module", this.module as Serializable)
        } else {
          // Reached only when SplashDestination implements neither interface.
          throw UnsupportedOperationException(SplashDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun actionTikTokDetailsToMainNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tik_tok_details_to_main_navigation)

    public fun actionTikTokDetailsToSplash(module: SplashDestination): NavDirections =
        ActionTikTokDetailsToSplash(module)
  }
}
