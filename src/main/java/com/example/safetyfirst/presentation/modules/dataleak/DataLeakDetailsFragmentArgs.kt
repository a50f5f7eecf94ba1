/*
 * Carries the single required argument, a FoundItemModel, to the data-leak details screen.
 * toBundle and toSavedStateHandle write it under the key "model". Both check the class at run time
 * and store it as Parcelable or, failing that, as Serializable. fromBundle and
 * fromSavedStateHandle read it back from that same key and reject a missing key or a null value,
 * so an instance built by them always holds a model.
 */
package com.example.safetyfirst.presentation.modules.dataleak

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class DataLeakDetailsFragmentArgs(
  val model: FoundItemModel
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The Parcelable check runs first, so a class implementing both interfaces is stored as
    // Parcelable; the test is on FoundItemModel's declared class, not on the runtime instance.
    if (Parcelable::class.java.isAssignableFrom(FoundItemModel::class.java)) {
      result.putParcelable("model", this.model as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FoundItemModel::class.java)) {
      result.putSerializable("model", this.model as Serializable)
    } else {
      // Reached only when FoundItemModel implements neither interface, in which case every call
      // throws instead of returning an empty bundle.
      throw UnsupportedOperationException(FoundItemModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same key and branch order as toBundle, so fromSavedStateHandle reads back exactly
   * what this writes.
   */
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
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DataLeakDetailsFragmentArgs {
      // The class loader is set before get so that a parcelled model can be rebuilt with this
      // app's classes.
      bundle.setClassLoader(DataLeakDetailsFragmentArgs::class.java.classLoader)
      val __model : FoundItemModel?
      if (bundle.containsKey("model")) {
        if (Parcelable::class.java.isAssignableFrom(FoundItemModel::class.java) ||
            Serializable::class.java.isAssignableFrom(FoundItemModel::class.java)) {
          // The cast is nullable, so a key present with a null value reaches the null check below
          // instead of failing on the cast.
          __model = bundle.get("model") as FoundItemModel?
        } else {
          throw UnsupportedOperationException(FoundItemModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__model == null) {
          throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default to fall back on, so a bundle without "model" fails here rather than
        // producing an args object.
        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
      }
      return DataLeakDetailsFragmentArgs(__model)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        DataLeakDetailsFragmentArgs {
      val __model : FoundItemModel?
      if (savedStateHandle.contains("model")) {
        if (Parcelable::class.java.isAssignableFrom(FoundItemModel::class.java) ||
            Serializable::class.java.isAssignableFrom(FoundItemModel::class.java)) {
          __model = savedStateHandle.get("model") as FoundItemModel?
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
      return DataLeakDetailsFragmentArgs(__model)
    }
  }
}
