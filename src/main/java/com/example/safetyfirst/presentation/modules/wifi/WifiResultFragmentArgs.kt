/*
 * Carries the array of failed check names into the Wi-Fi result screen and converts it to and from
 * a Bundle or SavedStateHandle, always under the key badResults. The two to-methods write that
 * key, and the two from-factories read it back. The factories throw IllegalArgumentException if
 * the key is missing or holds null, so a built instance always has a non-null array.
 */
package com.example.safetyfirst.presentation.modules.wifi

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WifiResultFragmentArgs(
    val badResults: Array<String>
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putStringArray("badResults", this.badResults)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("badResults", this.badResults)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WifiResultFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = WifiResultFragmentArgs::class.java.classLoader
            val __badResults : Array<String>?
            if (bundle.containsKey("badResults")) {
                __badResults = bundle.getStringArray("badResults")
                if (__badResults == null) {
                    throw IllegalArgumentException("Argument \"badResults\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"badResults\" is missing and does not have an android:defaultValue")
            }
            return WifiResultFragmentArgs(__badResults)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                WifiResultFragmentArgs {
            val __badResults : Array<String>?
            if (savedStateHandle.contains("badResults")) {
                __badResults = savedStateHandle["badResults"]
                if (__badResults == null) {
                    throw IllegalArgumentException("Argument \"badResults\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"badResults\" is missing and does not have an android:defaultValue")
            }
            return WifiResultFragmentArgs(__badResults)
        }
    }
}
