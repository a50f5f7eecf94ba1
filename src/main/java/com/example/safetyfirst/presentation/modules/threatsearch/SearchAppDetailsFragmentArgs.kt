/*
 * Holds the two arguments the app details screen receives, a FoundItemModel and the boolean
 * trusted, and converts them to and from a Bundle or a SavedStateHandle under the keys "model" and
 * "trusted". toBundle and toSavedStateHandle write those keys, and fromBundle and
 * fromSavedStateHandle read them back, so the key strings must stay identical on both sides. The
 * model is stored as Parcelable when FoundItemModel implements it, otherwise as Serializable, and
 * otherwise an UnsupportedOperationException is thrown. The readers throw IllegalArgumentException
 * when a key is absent or holds null.
 */
package com.example.safetyfirst.presentation.modules.threatsearch

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import java.io.Serializable

data class SearchAppDetailsFragmentArgs(
  val model: FoundItemModel,
  val trusted: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the FoundItemModel class, not on the instance, so every call takes the
    // same branch, and Parcelable wins when the class implements both interfaces.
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

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(FoundItemModel::class.java)) {
      result.set("model", this.model as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FoundItemModel::class.java)) {
      result.set("model", this.model as Serializable)
    } else {
      throw UnsupportedOperationException(FoundItemModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("trusted", this.trusted)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchAppDetailsFragmentArgs {
      // Gives the Bundle this class's class loader so that a parcelled FoundItemModel can be
      // rebuilt when it is read.
      bundle.classLoader = SearchAppDetailsFragmentArgs::class.java.classLoader
      val __model : FoundItemModel?
      if (bundle.containsKey("model")) {
        if (Parcelable::class.java.isAssignableFrom(FoundItemModel::class.java) ||
            Serializable::class.java.isAssignableFrom(FoundItemModel::class.java)) {
          // Whatever object is stored under "model" is cast here, so a value of another type fails
          // with ClassCastException rather than IllegalArgumentException.
          __model = bundle.get("model") as FoundItemModel?
        } else {
          throw UnsupportedOperationException(FoundItemModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__model == null) {
          throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
      }
      val __trusted : Boolean
      if (bundle.containsKey("trusted")) {
        // The containsKey check is what makes the argument required, because getBoolean returns
        // false for a missing key and absence could not otherwise be told apart from false.
        __trusted = bundle.getBoolean("trusted")
      } else {
        throw IllegalArgumentException("Required argument \"trusted\" is missing and does not have an android:defaultValue")
      }
      return SearchAppDetailsFragmentArgs(__model, __trusted)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchAppDetailsFragmentArgs {
      val __model : FoundItemModel?
      if (savedStateHandle.contains("model")) {
        if (Parcelable::class.java.isAssignableFrom(FoundItemModel::class.java) ||
            Serializable::class.java.isAssignableFrom(FoundItemModel::class.java)) {
          __model = savedStateHandle.get<FoundItemModel?>("model")
        } else {
          throw UnsupportedOperationException(FoundItemModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__model == null) {
          throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
      }
      // Nullable because the handle can hold an explicit null under "trusted", which is rejected
      // below instead of being read as false.
      val __trusted : Boolean?
      if (savedStateHandle.contains("trusted")) {
        __trusted = savedStateHandle["trusted"]
        if (__trusted == null) {
          throw IllegalArgumentException("Argument \"trusted\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trusted\" is missing and does not have an android:defaultValue")
      }
      return SearchAppDetailsFragmentArgs(__model, __trusted)
    }
  }
}
