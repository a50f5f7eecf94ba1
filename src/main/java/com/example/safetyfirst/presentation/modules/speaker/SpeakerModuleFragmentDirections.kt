/*
 * Supplies the three navigation requests the speaker menu can issue. Two are argument-free actions
 * wrapped in ActionOnlyNavDirections; the third carries a SpeakerType under the "speakerType" key.
 * That key is the name the details screen must read the argument by.
 */
package com.example.safetyfirst.presentation.modules.speaker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import java.io.Serializable

class SpeakerModuleFragmentDirections private constructor() {
    private data class ActionSpeakerToSpeakerDetails(
        val speakerType: SpeakerType
    ) : NavDirections {
        override val actionId: Int = R.id.action_speaker_to_speaker_details

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // SpeakerType is a Kotlin enum, which extends java.lang.Enum and so is
                // Serializable but not Parcelable. That means the Serializable branch is the one
                // taken, and the throw is not reached for this type.
                if (Parcelable::class.java.isAssignableFrom(SpeakerType::class.java)) {
                    result.putParcelable("speakerType", this.speakerType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SpeakerType::class.java)) {
                    result.putSerializable("speakerType", this.speakerType as Serializable)
                } else {
                    throw UnsupportedOperationException(SpeakerType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        public fun actionSpeakerToMainNavigation(): NavDirections =
                ActionOnlyNavDirections(R.id.action_speaker_to_main_navigation)

        /**
         * Each call returns a new data-class instance. Two requests with the same SpeakerType
         * compare equal.
         */
        public fun actionSpeakerToSpeakerDetails(speakerType: SpeakerType): NavDirections =
                ActionSpeakerToSpeakerDetails(speakerType)

        public fun actionSpeakerToWaterRemoval(): NavDirections =
                ActionOnlyNavDirections(R.id.action_speaker_to_water_removal)
    }
}
