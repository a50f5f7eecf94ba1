/*
 * Builds NavDirections for the four actions that leave the permission dialog. Only the splash
 * action carries an argument: its Bundle stores the SplashDestination under "module", chosen as
 * Parcelable or Serializable by the same run-time class test used by the argument class. The
 * tiktok, whatsapp and deep cleaning actions wrap just an action id with no arguments.
 */
package com.example.safetyfirst.presentation.dialog.permission

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

class PermissionDialogFragmentDirections private constructor() {
  /**
   * This class is private, so callers see it only as the NavDirections returned by
   * actionPermissionDialogToSplash. Data class equality follows the module value.
   */
  private data class ActionPermissionDialogToSplash(
    val module: SplashDestination
  ) : NavDirections {
    public override val actionId: Int = R.id.action_permission_dialog_to_splash

    /**
     * This is a getter, so every read builds a new Bundle. It throws UnsupportedOperationException
     * when SplashDestination is neither Parcelable nor Serializable.
     */
    public override val arguments: Bundle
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

  public companion object {
    public fun actionPermissionDialogToSplash(module: SplashDestination): NavDirections =
        ActionPermissionDialogToSplash(module)

    public fun actionPermissionDialogToTikTok(): NavDirections =
        ActionOnlyNavDirections(R.id.action_permission_dialog_to_tik_tok)

    public fun actionPermissionDialogToWhatsApp(): NavDirections =
        ActionOnlyNavDirections(R.id.action_permission_dialog_to_whats_app)

    public fun actionPermissionDialogToDeepCleaning(): NavDirections =
        ActionOnlyNavDirections(R.id.action_permission_dialog_to_deep_cleaning)
  }
}
