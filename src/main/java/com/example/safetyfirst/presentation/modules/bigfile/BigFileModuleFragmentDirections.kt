/*
 * Supplies the navigation directions that leave the big-file screen. One factory wraps the
 * main-navigation action in ActionOnlyNavDirections. The other returns a private data class that
 * holds a SplashDestination and packs it into a Bundle under "module" only when arguments is read.
 */
package com.example.safetyfirst.presentation.modules.bigfile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

public class BigFileModuleFragmentDirections private constructor() {
  private data class ActionBigFileToSplash(
    public val module: SplashDestination,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_big_file_to_splash

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check tests the declared class of SplashDestination rather than the runtime value,
        // so every module value takes the same branch. An enum type falls through to the
        // Serializable branch, since every Java enum is Serializable.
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

  public companion object {
    public fun actionBigFileToMainNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_big_file_to_main_navigation)

    public fun actionBigFileToSplash(module: SplashDestination): NavDirections =
        ActionBigFileToSplash(module)
  }
}
