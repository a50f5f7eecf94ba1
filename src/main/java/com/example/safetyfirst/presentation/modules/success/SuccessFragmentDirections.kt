/*
 * Builds every navigation request that leaves the success screen, each returned as NavDirections
 * from a companion factory. Five actions carry no arguments and use ActionOnlyNavDirections with
 * just an action id. Three actions carry one value each: a SplashDestination under "module" for
 * the splash and permission-dialog actions, or a NetworkType under "networkType" for the
 * network-exception action. Those three private classes build a fresh Bundle on each read of
 * arguments, choosing Parcelable or Serializable storage from the declared class of the argument.
 */
package com.example.safetyfirst.presentation.modules.success

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.data.network.NetworkType
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

class SuccessFragmentDirections private constructor() {
    private data class ActionSuccessToSplashModule(
        val module: SplashDestination,
    ) : NavDirections {
        override val actionId: Int = R.id.action_success_to_splash_module

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // The check uses the SplashDestination class, so the branch is the same for every
            // module value. Parcelable wins when both interfaces apply, and the check that picks a
            // branch is what makes its cast succeed.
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

    /**
     * Identical to ActionSuccessToSplashModule except for the action id, so any change to how
     * "module" is stored has to be made in both classes.
     */
    private data class ActionSuccessToPermissionDialog(
        val module: SplashDestination,
    ) : NavDirections {
        override val actionId: Int = R.id.action_success_to_permission_dialog

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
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

    /**
     * The only action here whose argument is a NetworkType. It is stored under "networkType", so a
     * reader of this Bundle finds it under that key rather than under "module".
     */
    private data class ActionSuccessToNetworkException(
        val networkType: NetworkType,
    ) : NavDirections {
        override val actionId: Int = R.id.action_success_to_network_exception

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(NetworkType::class.java)) {
                result.putParcelable("networkType", this.networkType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NetworkType::class.java)) {
                result.putSerializable("networkType", this.networkType as Serializable)
            } else {
                // This is thrown from the arguments getter, so an unsupported NetworkType surfaces
                // only when the request's arguments are read, not when the factory creates it.
                throw UnsupportedOperationException(NetworkType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        @CheckResult
        public fun actionSuccessToMainNavigation(): NavDirections =
                ActionOnlyNavDirections(R.id.action_success_to_main_navigation)

        @CheckResult
        public fun actionSuccessToSplashModule(module: SplashDestination): NavDirections =
                ActionSuccessToSplashModule(module)

        @CheckResult
        public fun actionSuccessToPermissionDialog(module: SplashDestination): NavDirections =
                ActionSuccessToPermissionDialog(module)

        @CheckResult
        public fun actionSuccessToNetworkException(networkType: NetworkType): NavDirections =
                ActionSuccessToNetworkException(networkType)

        @CheckResult
        public fun actionSuccessToRateDialog(): NavDirections =
                ActionOnlyNavDirections(R.id.action_success_to_rate_dialog)

        @CheckResult
        public fun actionSuccessToDeepCleaning(): NavDirections =
                ActionOnlyNavDirections(R.id.action_success_to_deep_cleaning)

        @CheckResult
        public fun actionSuccessToTikTok(): NavDirections =
                ActionOnlyNavDirections(R.id.action_success_to_tik_tok)

        @CheckResult
        public fun actionSuccessToWhatsApp(): NavDirections =
                ActionOnlyNavDirections(R.id.action_success_to_whats_app)
    }
}
