/*
 * Builds the navigation request that leaves the speaker details screen for the splash screen,
 * carrying a SplashDestination under the "module" key. The companion factory is the only way to
 * get one, and it hides the private data class that pairs a fixed action id with a Bundle rebuilt
 * on each read of arguments.
 */
package com.example.safetyfirst.presentation.modules.speaker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

class SpeakerDetailsFragmentDirections private constructor() {
    private data class ActionSpeakerDetailsToSplash(
        val module: SplashDestination
    ) : NavDirections {
        override val actionId: Int = R.id.action_speaker_details_to_splash

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch is chosen from SplashDestination's declared class, not from the
                // runtime value. If that class is neither Parcelable nor Serializable, reading
                // arguments throws instead of producing a Bundle.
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

    companion object {
        public fun actionSpeakerDetailsToSplash(module: SplashDestination): NavDirections =
            ActionSpeakerDetailsToSplash(module)
    }
}
