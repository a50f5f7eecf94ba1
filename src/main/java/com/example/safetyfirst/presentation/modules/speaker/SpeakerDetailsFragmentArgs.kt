/*
 * Holds the one required argument of the speaker details screen, a SpeakerType, and converts it to
 * and from a Bundle or a SavedStateHandle under the key "speakerType". Writing uses Parcelable
 * storage if SpeakerType implements it, otherwise Serializable, and throws
 * UnsupportedOperationException if it is neither. Reading checks the same condition, then casts
 * the stored value back. A missing key or a null value is rejected with IllegalArgumentException
 * because there is no default.
 */
package com.example.safetyfirst.presentation.modules.speaker

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class SpeakerDetailsFragmentArgs(
  val speakerType: SpeakerType
) : NavArgs {
  /**
   * An enum SpeakerType is Serializable, so it would take the putSerializable branch.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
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

  /**
   * Uses the same branch order as toBundle, so a value written here reads back through
   * fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SpeakerType::class.java)) {
      result.set("speakerType", this.speakerType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SpeakerType::class.java)) {
      result.set("speakerType", this.speakerType as Serializable)
    } else {
      throw UnsupportedOperationException(SpeakerType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpeakerDetailsFragmentArgs {
      // Lets the Bundle load app classes when it unmarshals a Parcelable or Serializable value.
      bundle.setClassLoader(SpeakerDetailsFragmentArgs::class.java.classLoader)
      val __speakerType : SpeakerType?
      if (bundle.containsKey("speakerType")) {
        if (Parcelable::class.java.isAssignableFrom(SpeakerType::class.java) ||
            Serializable::class.java.isAssignableFrom(SpeakerType::class.java)) {
          // A value of some other type under this key fails the cast with ClassCastException.
          __speakerType = bundle.get("speakerType") as SpeakerType?
        } else {
          throw UnsupportedOperationException(SpeakerType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // An explicit null under the key is refused, just as a missing key is, since the property
        // is non-null.
        if (__speakerType == null) {
          throw IllegalArgumentException("Argument \"speakerType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"speakerType\" is missing and does not have an android:defaultValue")
      }
      return SpeakerDetailsFragmentArgs(__speakerType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SpeakerDetailsFragmentArgs {
      val __speakerType : SpeakerType?
      if (savedStateHandle.contains("speakerType")) {
        if (Parcelable::class.java.isAssignableFrom(SpeakerType::class.java) ||
            Serializable::class.java.isAssignableFrom(SpeakerType::class.java)) {
          __speakerType = savedStateHandle.get<SpeakerType?>("speakerType")
        } else {
          throw UnsupportedOperationException(SpeakerType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__speakerType == null) {
          throw IllegalArgumentException("Argument \"speakerType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"speakerType\" is missing and does not have an android:defaultValue")
      }
      return SpeakerDetailsFragmentArgs(__speakerType)
    }
  }
}
