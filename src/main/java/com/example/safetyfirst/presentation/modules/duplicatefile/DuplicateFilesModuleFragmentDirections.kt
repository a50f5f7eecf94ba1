/*
 * Supplies navigation directions for leaving this module: one action carries no arguments, while
 * the splash action wraps a SplashDestination and packs it into a new Bundle under the key
 * "module" each time its arguments are read.
 */
package com.example.safetyfirst.presentation.modules.duplicatefile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

class DuplicateFilesModuleFragmentDirections private constructor() {
    companion object {
        fun actionSimilarPhotoToMainNavigation(): NavDirections =
            ActionOnlyNavDirections(R.id.action_similar_photo_to_main_navigation)

        fun actionSimilarPhotoToSplash(module: SplashDestination): NavDirections =
            ActionSimilarPhotoToSplash(module)
    }

    /**
     * Being a data class, two instances holding equal module values compare equal.
     */
    private data class ActionSimilarPhotoToSplash(
        val module: SplashDestination
    ) : NavDirections {
        override val actionId = R.id.action_similar_photo_to_splash

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // The test checks the declared type, not the runtime object, so every call takes the
            // same branch; Parcelable is tried before Serializable, and an enum, being
            // Serializable, lands in the second branch.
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
}
