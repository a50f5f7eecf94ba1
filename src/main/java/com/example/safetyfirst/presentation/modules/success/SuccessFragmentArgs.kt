/*
 * Holds the two arguments of the success screen, a module name and a SplashDestination, and
 * converts them to and from a Bundle or a SavedStateHandle. Both writers use the keys "moduleName"
 * and "module", and both readers look up those same keys. So fromBundle reads back what toBundle
 * wrote, and fromSavedStateHandle does the same for toSavedStateHandle. The readers reject a
 * missing or null value for either key with IllegalArgumentException, since neither argument has a
 * default.
 */
package com.example.safetyfirst.presentation.modules.success

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

data class SuccessFragmentArgs(
    val moduleName: String,
    val module: SplashDestination,
) : NavArgs {
    /**
     * Writes moduleName first, then chooses Parcelable or Serializable storage for module from the
     * SplashDestination class itself. If the class is neither, UnsupportedOperationException is
     * thrown after moduleName is already in the local Bundle, and that Bundle is never returned.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("moduleName", this.moduleName)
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

    /**
     * Mirrors toBundle for a SavedStateHandle, with the same keys and the same class-based choice,
     * so fromSavedStateHandle can read the result back.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("moduleName", this.moduleName)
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
        fun fromBundle(bundle: Bundle): SuccessFragmentArgs {
            // Sets the class loader before any read, so the Bundle can rebuild app-defined
            // Parcelable classes such as SplashDestination when it unparcels its contents.
            bundle.setClassLoader(SuccessFragmentArgs::class.java.classLoader)
            val __moduleName : String?
            if (bundle.containsKey("moduleName")) {
                __moduleName = bundle.getString("moduleName")
                if (__moduleName == null) {
                    throw IllegalArgumentException("Argument \"moduleName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"moduleName\" is missing and does not have an android:defaultValue")
            }
            val __module : SplashDestination?
            if (bundle.containsKey("module")) {
                if (Parcelable::class.java.isAssignableFrom(SplashDestination::class.java) ||
                        Serializable::class.java.isAssignableFrom(SplashDestination::class.java)) {
                    // The stored value is cast back to SplashDestination whichever way it was
                    // written. A non-null value of another type under "module" makes this cast
                    // throw ClassCastException.
                    __module = bundle.get("module") as SplashDestination?
                    if (__module == null) {
                        throw IllegalArgumentException("Argument \"module\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(SplashDestination::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"module\" is missing and does not have an android:defaultValue")
            }
            return SuccessFragmentArgs(__moduleName, __module)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SuccessFragmentArgs {
            // Checks run in the same order as in fromBundle. For example, with a handle holding
            // only "moduleName" = "Home", the name passes and the call then throws the
            // missing-"module" IllegalArgumentException.
            val __moduleName : String?
            if (savedStateHandle.contains("moduleName")) {
                __moduleName = savedStateHandle["moduleName"]
                if (__moduleName == null) {
                    throw IllegalArgumentException("Argument \"moduleName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"moduleName\" is missing and does not have an android:defaultValue")
            }
            val __module : SplashDestination?
            if (savedStateHandle.contains("module")) {
                if (Parcelable::class.java.isAssignableFrom(SplashDestination::class.java) ||
                        Serializable::class.java.isAssignableFrom(SplashDestination::class.java)) {
                    __module = savedStateHandle["module"]
                    if (__module == null) {
                        throw IllegalArgumentException("Argument \"module\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(SplashDestination::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"module\" is missing and does not have an android:defaultValue")
            }
            return SuccessFragmentArgs(__moduleName, __module)
        }
    }
}
