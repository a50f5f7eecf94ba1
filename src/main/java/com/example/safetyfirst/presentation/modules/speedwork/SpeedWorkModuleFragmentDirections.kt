/*
 * Builds the navigation requests that leave the speed-work screen. A request to the main
 * navigation action carries no arguments. A request to the splash action carries a
 * SplashDestination in its Bundle under the key "module". Callers can get these objects only
 * through the companion factories, because the outer constructor is private and the
 * argument-carrying class is private.
 */
package com.example.safetyfirst.presentation.modules.speedwork

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import java.io.Serializable

class SpeedWorkModuleFragmentDirections private constructor() {
    private data class ActionSpeedWorkToSplash(
        val module: SplashDestination,
    ) : NavDirections {
        override val actionId: Int = R.id.action_speed_work_to_splash

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
            val result = Bundle()
            // The branch is picked from the declared SplashDestination class, not from the module
            // value, so every call takes the same branch. Parcelable is checked first, so a type
            // implementing both interfaces is stored as Parcelable.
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

    companion object {
        @CheckResult
        public fun actionSpeedWorkToMainNavigation(): NavDirections =
                ActionOnlyNavDirections(R.id.action_speed_work_to_main_navigation)

        @CheckResult
        public fun actionSpeedWorkToSplash(module: SplashDestination): NavDirections =
                ActionSpeedWorkToSplash(module)
    }
}
