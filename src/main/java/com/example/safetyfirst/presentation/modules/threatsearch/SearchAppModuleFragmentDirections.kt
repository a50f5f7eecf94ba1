/*
 * Builds the NavDirections for the three actions leaving the threat-search screen: to app details
 * with a FoundItemModel and trusted flag, to the splash screen with a SplashDestination, and to
 * the main navigation graph with no arguments. Callers reach them only through the companion
 * factories, which return the private data classes typed as NavDirections.
 */
package com.example.safetyfirst.presentation.modules.threatsearch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import java.io.Serializable

class SearchAppModuleFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal model and trusted values compare equal.
   */
  private data class ActionThreatSearchToAppDetails(
    public val model: FoundItemModel,
    public val trusted: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_threat_search_to_app_details

    /**
     * Rebuilt on each read. Parcelable is checked before Serializable, so a type implementing both
     * goes in as Parcelable; a type implementing neither throws UnsupportedOperationException
     * here, not when the action is created.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FoundItemModel::class.java)) {
          result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FoundItemModel::class.java)) {
          result.putSerializable("model", this.model as Serializable)
        } else {
          throw UnsupportedOperationException(FoundItemModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("trusted", this.trusted)
        return result
      }
  }

  private data class ActionThreatSearchToSplash(
    public val module: SplashDestination,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_threat_search_to_splash

    /**
     * Same packing as above, with only the module stored under the "module" key.
     */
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
    public fun actionThreatSearchToAppDetails(model: FoundItemModel, trusted: Boolean): NavDirections
        = ActionThreatSearchToAppDetails(model, trusted)

    public fun actionThreatSearchToSplash(module: SplashDestination): NavDirections =
        ActionThreatSearchToSplash(module)

    /**
     * No argument bundle is needed, so ActionOnlyNavDirections wraps just the action id.
     */
    public fun actionThreatSearchToMainNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_threat_search_to_main_navigation)
  }
}
