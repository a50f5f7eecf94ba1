/*
 * Passes one required SplashDestination value under the key "module" to a navigation destination,
 * held either in a Bundle or in a SavedStateHandle. The writers choose the storage form at run
 * time by testing whether the SplashDestination class implements Parcelable, and otherwise
 * Serializable. If it implements neither, they throw UnsupportedOperationException. The readers
 * accept either form and reject a missing key or a stored null with IllegalArgumentException, so
 * the companion factories never return an instance without a module.
 */
package com.example.safetyfirst.presentation.dialog.permission

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

data class PermissionDialogFragmentArgs(
    val module: SplashDestination
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable. The test is on the declared class, not on the runtime instance.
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
        fun fromBundle(bundle: Bundle): PermissionDialogFragmentArgs {
            // Sets the class loader before any read so that a parcelled SplashDestination can be
            // resolved with the app's classes when the Bundle unpacks it.
            bundle.setClassLoader(PermissionDialogFragmentArgs::class.java.classLoader)
            val __module : SplashDestination?
            if (bundle.containsKey("module")) {
                if (Parcelable::class.java.isAssignableFrom(SplashDestination::class.java) ||
                        Serializable::class.java.isAssignableFrom(SplashDestination::class.java)) {
                    // The cast is to a nullable type, so a stored null reaches the explicit check
                    // below rather than failing here. A value of some other type would throw
                    // ClassCastException instead.
                    __module = bundle.get("module") as SplashDestination?
                } else {
                    throw UnsupportedOperationException(SplashDestination::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // containsKey is true even when the stored value is null, so the presence of the
                // key and a non-null value are checked separately.
                if (__module == null) {
                    throw IllegalArgumentException("Argument \"module\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"module\" is missing and does not have an android:defaultValue")
            }
            return PermissionDialogFragmentArgs(__module)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PermissionDialogFragmentArgs {
            // Mirrors fromBundle without the class loader step, because a SavedStateHandle holds
            // the values as objects.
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
            return PermissionDialogFragmentArgs(__module)
        }
    }
}
