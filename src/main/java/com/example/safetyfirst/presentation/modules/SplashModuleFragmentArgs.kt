/*
 * Carries the one required navigation argument of the splash module screen, a SplashDestination
 * stored under the key "module". toBundle and toSavedStateHandle write it. The fromBundle and
 * fromSavedStateHandle factories read it back and reject a missing or null value with
 * IllegalArgumentException. Every path tests the SplashDestination class at run time and picks
 * Parcelable storage before Serializable, so an enum, which is Serializable, takes the second
 * branch.
 */
package com.example.safetyfirst.presentation.modules

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

data class SplashModuleFragmentArgs(
  val module: SplashDestination
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the declared class, not on the value, so in a given build the same branch
    // runs on every call; a class that is both Parcelable and Serializable is stored as
    // Parcelable.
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

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SplashDestination::class.java)) {
      result.set("module", this.module as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SplashDestination::class.java)) {
      result.set("module", this.module as Serializable)
    } else {
      throw UnsupportedOperationException(SplashDestination::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SplashModuleFragmentArgs {
      // Sets this class's loader so that a Parcelable SplashDestination can be unmarshalled from a
      // bundle that arrived in parceled form.
      bundle.setClassLoader(SplashModuleFragmentArgs::class.java.classLoader)
      val __module : SplashDestination?
      if (bundle.containsKey("module")) {
        if (Parcelable::class.java.isAssignableFrom(SplashDestination::class.java) ||
            Serializable::class.java.isAssignableFrom(SplashDestination::class.java)) {
          // Bundle.get returns the value however it was stored; a value of another type under
          // "module" fails here with ClassCastException.
          __module = bundle.get("module") as SplashDestination?
        } else {
          throw UnsupportedOperationException(SplashDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__module == null) {
          throw IllegalArgumentException("Argument \"module\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"module\" is missing and does not have an android:defaultValue")
      }
      return SplashModuleFragmentArgs(__module)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SplashModuleFragmentArgs {
      val __module : SplashDestination?
      if (savedStateHandle.contains("module")) {
        if (Parcelable::class.java.isAssignableFrom(SplashDestination::class.java) ||
            Serializable::class.java.isAssignableFrom(SplashDestination::class.java)) {
          __module = savedStateHandle.get<SplashDestination?>("module")
        } else {
          throw UnsupportedOperationException(SplashDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__module == null) {
          throw IllegalArgumentException("Argument \"module\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"module\" is missing and does not have an android:defaultValue")
      }
      return SplashModuleFragmentArgs(__module)
    }
  }
}
