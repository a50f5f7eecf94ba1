/*
 * Moves the single required networkType argument between a typed value and either a Bundle or a
 * SavedStateHandle. toBundle and toSavedStateHandle write it under the key "networkType", and
 * fromBundle and fromSavedStateHandle read that same key back. Each method checks NetworkType's
 * class, not the value, to decide whether it can be stored as Parcelable or Serializable. The
 * readers reject a missing key and a null value, so a round trip needs every method to use the
 * same key string.
 */
package com.example.safetyfirst.presentation.dialog.exception

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.safetyfirst.data.network.NetworkType
import java.io.Serializable

data class NetworkExceptionDialogFragmentArgs(
  public val networkType: NetworkType
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    // An enum is Serializable through java.lang.Enum, so it takes the second branch.
    if (Parcelable::class.java.isAssignableFrom(NetworkType::class.java)) {
      result.putParcelable("networkType", this.networkType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NetworkType::class.java)) {
      result.putSerializable("networkType", this.networkType as Serializable)
    } else {
      // This is reached only when NetworkType implements neither interface, and then every call
      // fails whatever the value is.
      throw UnsupportedOperationException(NetworkType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(NetworkType::class.java)) {
      result.set("networkType", this.networkType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NetworkType::class.java)) {
      result.set("networkType", this.networkType as Serializable)
    } else {
      throw UnsupportedOperationException(NetworkType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NetworkExceptionDialogFragmentArgs {
      // The class loader lets the bundle rebuild a Parcelable NetworkType from this app's classes
      // when it is read.
      bundle.setClassLoader(NetworkExceptionDialogFragmentArgs::class.java.getClassLoader())
      val __networkType : NetworkType?
      if (bundle.containsKey("networkType")) {
        if (Parcelable::class.java.isAssignableFrom(NetworkType::class.java) ||
            Serializable::class.java.isAssignableFrom(NetworkType::class.java)) {
          // get returns whatever is stored under the key, so a value of another type fails this
          // cast with ClassCastException.
          __networkType = bundle.get("networkType") as NetworkType?
        } else {
          throw UnsupportedOperationException(NetworkType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is reported apart from a missing key, which is
        // handled in the else branch below.
        if (__networkType == null) {
          throw IllegalArgumentException("Argument \"networkType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"networkType\" is missing and does not have an android:defaultValue")
      }
      return NetworkExceptionDialogFragmentArgs(__networkType)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        NetworkExceptionDialogFragmentArgs {
      val __networkType : NetworkType?
      if (savedStateHandle.contains("networkType")) {
        if (Parcelable::class.java.isAssignableFrom(NetworkType::class.java) ||
            Serializable::class.java.isAssignableFrom(NetworkType::class.java)) {
          // This mirrors fromBundle, except that there is no class loader to set on a
          // SavedStateHandle.
          __networkType = savedStateHandle.get<Any?>("networkType") as NetworkType?
        } else {
          throw UnsupportedOperationException(NetworkType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__networkType == null) {
          throw IllegalArgumentException("Argument \"networkType\" is marked as non-null but was passed a null value")
        }
      } else {
        // With no default value declared, an absent key is always an error rather than a fallback.
        throw IllegalArgumentException("Required argument \"networkType\" is missing and does not have an android:defaultValue")
      }
      return NetworkExceptionDialogFragmentArgs(__networkType)
    }
  }
}
