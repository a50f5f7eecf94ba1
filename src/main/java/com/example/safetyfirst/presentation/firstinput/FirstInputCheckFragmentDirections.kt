/*
 * Builds the navigation directions that lead away from the first-input check screen. Three actions
 * carry one argument each, and one carries none. The companion factories are the only way to
 * create them, because the outer constructor and the argument-carrying classes are private. Each
 * factory returns the plain NavDirections type. The navigation controller reads actionId and
 * arguments from the returned object. arguments builds a fresh Bundle on every read, keyed by the
 * argument's name.
 */
package com.example.safetyfirst.presentation.firstinput

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.data.network.NetworkType
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

class FirstInputCheckFragmentDirections private constructor() {
  /**
   * Because this is a data class, two instances with equal module compare equal, so the same
   * target and argument give equal directions.
   */
  private data class ActionFirstCheckToSplashModule(
    val module: SplashDestination
  ) : NavDirections {
    override val actionId: Int = R.id.action_first_check_to_splash_module

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check looks at the declared type, not the runtime value, so the branch taken is
        // fixed for SplashDestination. A Kotlin enum takes the Serializable branch, because every
        // enum extends java.lang.Enum, which implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(SplashDestination::class.java)) {
          result.putParcelable("module", this.module as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SplashDestination::class.java)) {
          result.putSerializable("module", this.module as Serializable)
        } else {
          // Reached only if SplashDestination is neither Parcelable nor Serializable. The
          // exception surfaces when the controller reads arguments, not when the factory is
          // called.
          throw UnsupportedOperationException(SplashDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionFirstCheckToPermissionDialog(
    val module: SplashDestination
  ) : NavDirections {
    override val actionId: Int = R.id.action_first_check_to_permission_dialog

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

  private data class ActionFirstCheckToNetworkException(
    val networkType: NetworkType
  ) : NavDirections {
    override val actionId: Int = R.id.action_first_check_to_network_exception

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Same selection as for module, but keyed "networkType", so the receiving destination has
        // to read it under that exact name.
        if (Parcelable::class.java.isAssignableFrom(NetworkType::class.java)) {
          result.putParcelable("networkType", this.networkType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NetworkType::class.java)) {
          result.putSerializable("networkType", this.networkType as Serializable)
        } else {
          throw UnsupportedOperationException(NetworkType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionFirstCheckToSplashModule(module: SplashDestination): NavDirections =
        ActionFirstCheckToSplashModule(module)

    fun actionFirstCheckToPermissionDialog(module: SplashDestination): NavDirections =
        ActionFirstCheckToPermissionDialog(module)

    fun actionFirstCheckToNetworkException(networkType: NetworkType): NavDirections =
        ActionFirstCheckToNetworkException(networkType)

    /**
     * Carries no arguments, so the deep cleaning destination receives an empty Bundle.
     */
    fun actionFirstCheckToDeepCleaning(): NavDirections =
        ActionOnlyNavDirections(R.id.action_first_check_to_deep_cleaning)
  }
}
