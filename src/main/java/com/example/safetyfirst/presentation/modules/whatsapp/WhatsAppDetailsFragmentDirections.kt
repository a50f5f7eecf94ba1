/*
 * Builds the navigation actions that leave the details screen. One goes to the splash screen and
 * carries a SplashDestination, and the other goes to main navigation with no arguments. The
 * private constructor leaves the companion factories as the only entry point.
 */
package com.example.safetyfirst.presentation.modules.whatsapp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

class WhatsAppDetailsFragmentDirections private constructor() {
    private data class ActionWhatsAppToSplash(
        val module: SplashDestination,
    ) : NavDirections {
        override val actionId: Int = R.id.action_whats_app_to_splash

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Chooses how to store module under the "module" key by checking the
                // SplashDestination class at runtime, Parcelable first and then Serializable. An
                // enum falls into the Serializable branch, since Java enums implement
                // Serializable, and any other type throws when arguments is read.
                if (Parcelable::class.java.isAssignableFrom(SplashDestination::class.java)) {
                    result.putParcelable("module", this.module as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(
                        SplashDestination::class.java,
                    )
                ) {
                    result.putSerializable("module", this.module as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        SplashDestination::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // A new Bundle is built on every read of arguments.
                return result
            }
    }

    companion object {
        fun actionWhatsAppToSplash(module: SplashDestination): NavDirections = ActionWhatsAppToSplash(module)

        fun actionWhatsAppToMainNavigation(): NavDirections = ActionOnlyNavDirections(R.id.action_whats_app_to_main_navigation)
    }
}
