/*
 * Navigation directions for the new-apps screen: the companion factory returns a private
 * NavDirections data class that targets the app-details action. Its arguments bundle holds the
 * model under "model" and the flag under "trusted".
 */
package com.example.safetyfirst.presentation.modules.threatsearch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import java.io.Serializable

class NewAppFragmentDirections private constructor() {
  private data class ActionNewAppsToAppDetails(
    public val model: FoundItemModel,
    public val trusted: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_new_apps_to_app_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The model's storage call is picked at runtime: a Parcelable model goes in with
        // putParcelable, otherwise a Serializable one with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(FoundItemModel::class.java)) {
          result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FoundItemModel::class.java)) {
          result.putSerializable("model", this.model as Serializable)
        } else {
          // Reached only when the model class is neither, so building arguments fails rather than
          // dropping the model.
          throw UnsupportedOperationException(FoundItemModel::class.java.name+
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("trusted", this.trusted)
        return result
      }
  }

  public companion object {
    public fun actionNewAppsToAppDetails(model: FoundItemModel, trusted: Boolean): NavDirections =
        ActionNewAppsToAppDetails(model, trusted)
  }
}
