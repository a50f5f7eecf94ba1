/*
 * Builds the navigation requests for leaving the empty-folder screen. One goes to the splash
 * screen and carries a SplashDestination under the "module" key. The other goes to the main
 * navigation graph and carries no arguments. Callers get them from the companion factories and
 * hand the returned NavDirections to a NavController.
 */
package com.example.safetyfirst.presentation.modules.emptyfolder

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

public class EmptyFolderModuleFragmentDirections private constructor() {

    @Suppress("NAME_SHADOWING", "PrivatePropertyName")
    private data class ActionEmptyFolderToSplash(
            public val module: SplashDestination
    ) : NavDirections {
        override val actionId: Int = R.id.action_empty_folder_to_splash

        /**
         * Built anew on each read. The module is stored with putParcelable if SplashDestination
         * implements Parcelable, otherwise with putSerializable; an enum type is Serializable, so
         * it takes the second branch. If neither holds, reading arguments throws
         * UnsupportedOperationException.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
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
    }

    public companion object {
        public fun actionEmptyFolderToSplash(module: SplashDestination): NavDirections =
                ActionEmptyFolderToSplash(module)

        /**
         * Only the action id is sent, so the destination gets an empty argument Bundle.
         */
        public fun actionEmptyFolderToMainNavigation(): NavDirections =
                ActionOnlyNavDirections(R.id.action_empty_folder_to_main_navigation)
    }
}
