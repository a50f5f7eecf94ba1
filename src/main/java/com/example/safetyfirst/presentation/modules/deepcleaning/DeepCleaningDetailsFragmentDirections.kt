/*
 * Builds the navigation actions that leave the deep cleaning details screen: one to the main
 * navigation with no arguments, one to the splash destination carrying a SplashDestination. Both
 * come only from the companion factories. The splash direction puts its argument into a new Bundle
 * under the key "module" on each read of arguments, preferring Parcelable over Serializable and
 * throwing for any other type.
 */
package com.example.safetyfirst.presentation.modules.deepcleaning

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

public class DeepCleaningDetailsFragmentDirections private constructor() {
    private data class ActionCleaningDetailsToSplash(
        public val module: SplashDestination
    ) : NavDirections {
        public override val actionId: Int = R.id.action_cleaning_details_to_splash

        public override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SplashDestination::class.java)) {
                    result.putParcelable("module", this.module as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SplashDestination::class.java)) {
                    result.putSerializable("module", this.module as Serializable)
                } else {
                    // Reached only if SplashDestination is neither Parcelable nor Serializable;
                    // the error appears when the arguments are read during navigation, not when
                    // the factory is called.
                    throw UnsupportedOperationException(SplashDestination::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        /**
         * ActionOnlyNavDirections carries only the action id, so this direction supplies an empty
         * arguments Bundle.
         */
        public fun actionCleaningDetailsToMainNavigation(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cleaning_details_to_main_navigation)

        public fun actionCleaningDetailsToSplash(module: SplashDestination): NavDirections =
            ActionCleaningDetailsToSplash(module)
    }
}
