/*
 * Supplies the navigation action used to leave the TikTok cleaning screen; the private constructor
 * leaves only the companion factory.
 */
package com.example.safetyfirst.presentation.modules.tiktok

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R

class TikTokCleaningModuleFragmentDirections private constructor() {
  companion object {
    public fun actionTikTokToDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tik_tok_to_details)
  }
}
