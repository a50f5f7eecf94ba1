/*
 * Builds the navigation requests for the actions that leave the home screen. Callers use the
 * companion factory functions, and each one ties an action id to its argument. Actions with no
 * argument reuse ActionOnlyNavDirections. Three actions wrap their single argument in a private
 * data class, and that class packs the argument into a Bundle only when the navigation library
 * reads its arguments.
 */
package com.example.safetyfirst.presentation.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.data.network.NetworkType
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to get directions from
 * this class.
 */
class HomeFragmentDirections private constructor() {
  /**
   * As a data class, equality and hashCode depend only on networkType, because actionId is not a
   * constructor property.
   */
  private data class ActionHomeToNetworkException(
    public val networkType: NetworkType
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_network_exception

    /**
     * The getter runs on every read, so each access builds a new Bundle instead of returning a
     * cached one.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored with
        // putParcelable. Enums are Serializable, so they reach the second branch.
        if (Parcelable::class.java.isAssignableFrom(NetworkType::class.java)) {
          result.putParcelable("networkType", this.networkType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NetworkType::class.java)) {
          result.putSerializable("networkType", this.networkType as Serializable)
        } else {
          // This fails when arguments is read, not when the directions object is created by the
          // factory.
          throw UnsupportedOperationException(NetworkType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionHomeToSplashModule(
    public val module: SplashDestination
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_splash_module

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SplashDestination::class.java)) {
          // The receiving destination has to read the value under this same "module" key.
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

  /**
   * The argument type, key and packing match ActionHomeToSplashModule, and only actionId differs.
   */
  private data class ActionHomeToPermissionDialog(
    public val module: SplashDestination
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_permission_dialog

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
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
    public fun actionHomeToNetworkException(from: NetworkType): NavDirections =
        ActionHomeToNetworkException(from)

    public fun actionHomeToSplashModule(from: SplashDestination): NavDirections =
        ActionHomeToSplashModule(from)

    public fun actionHomeToLanguage(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_language)

    public fun actionHomeToDeepCleaning(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_deep_cleaning)

    public fun actionHomeToTikTok(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_tik_tok)

    public fun actionHomeToWhatsApp(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_whats_app)

    public fun actionHomeToPermissionDialog(from: SplashDestination): NavDirections =
        ActionHomeToPermissionDialog(from)
  }
}
