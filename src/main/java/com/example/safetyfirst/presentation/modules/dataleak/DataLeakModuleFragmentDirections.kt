/*
 * Builds the navigation actions that leave the data leak screen: one to the leak details
 * destination carrying a FoundItemModel, one to the splash destination carrying a
 * SplashDestination. Callers get a NavDirections only through the two companion factories. Each
 * returned object pairs a fixed action id with a single argument, which is packed into a fresh
 * Bundle each time arguments is read. Packing prefers Parcelable, then Serializable, and throws
 * for any other type, so an unsupported type fails when the arguments are read, not when the
 * direction is built.
 */
package com.example.safetyfirst.presentation.modules.dataleak

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to get directions from
 * this class.
 */
public class DataLeakModuleFragmentDirections private constructor() {
    /**
     * As a data class, two instances holding equal models compare equal, so repeated navigation
     * requests with the same model are equal directions.
     */
    private data class ActionDataLeakToLeakDetails(
        public val model: FoundItemModel
    ) : NavDirections {
        public override val actionId: Int = R.id.action_data_leak_to_leak_details

        public override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                // The test is on the declared class, not the runtime instance, so every call takes
                // the same branch whatever subclass the model is.
                if (Parcelable::class.java.isAssignableFrom(FoundItemModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FoundItemModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable)
                } else {
                    throw UnsupportedOperationException(FoundItemModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionDataLeakToSplash(
        public val module: SplashDestination
    ) : NavDirections {
        public override val actionId: Int = R.id.action_data_leak_to_splash

        /**
         * A new Bundle is built on every read, so changes made to one returned Bundle do not
         * appear in the next.
         */
        public override val arguments: Bundle
            @SuppressLint("RestrictedApi")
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
        public fun actionDataLeakToLeakDetails(model: FoundItemModel): NavDirections =
            ActionDataLeakToLeakDetails(model)

        public fun actionDataLeakToSplash(module: SplashDestination): NavDirections =
            ActionDataLeakToSplash(module)
    }
}
