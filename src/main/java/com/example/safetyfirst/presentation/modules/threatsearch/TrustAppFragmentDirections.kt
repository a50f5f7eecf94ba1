/*
 * Builds the navigation action from the trusted-apps screen to the app details destination. The
 * companion factory wraps a FoundItemModel and a trusted flag in a private NavDirections data
 * class whose arguments Bundle is rebuilt on every read.
 */
package com.example.safetyfirst.presentation.modules.threatsearch

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import java.io.Serializable

class TrustAppFragmentDirections private constructor() {
  private data class ActionTrustAppsToAppDetails(
    val model: FoundItemModel,
    val trusted: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_trust_apps_to_app_details

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The model goes under "model" as a Parcelable when its class implements Parcelable,
        // otherwise as a Serializable. A class with neither makes reading arguments throw
        // UnsupportedOperationException.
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

  companion object {
    @CheckResult
    public fun actionTrustAppsToAppDetails(model: FoundItemModel, trusted: Boolean): NavDirections
        = ActionTrustAppsToAppDetails(model, trusted)
  }
}
