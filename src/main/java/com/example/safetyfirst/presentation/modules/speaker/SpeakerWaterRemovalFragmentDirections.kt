/*
 * Builds the navigation action from the water-removal screen to the splash screen, packing the
 * chosen SplashDestination into a Bundle under the key "module".
 */
package com.example.safetyfirst.presentation.modules.speaker

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination

import java.io.Serializable

class SpeakerWaterRemovalFragmentDirections private constructor() {
  private data class ActionWaterRemovalToSplash(
    val module: SplashDestination,
  ) : NavDirections {
    override val actionId: Int = R.id.action_water_removal_to_splash

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable. Every enum type implements Serializable through
        // java.lang.Enum, so an enum argument is stored with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(SplashDestination::class.java)) {
          result.putParcelable("module", this.module as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SplashDestination::class.java)) {
          result.putSerializable("module", this.module as Serializable)
        } else {
          throw UnsupportedOperationException(SplashDestination::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Returns the NavDirections interface, so callers never see the private data class, whose
     * equality depends only on its module value.
     */
    fun actionWaterRemovalToSplash(module: SplashDestination): NavDirections =
        ActionWaterRemovalToSplash(module)
  }
}
