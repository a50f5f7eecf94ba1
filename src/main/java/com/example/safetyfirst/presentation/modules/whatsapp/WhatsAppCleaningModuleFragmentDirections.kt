/*
 * Supplies this module's action to the details screen as argument-free NavDirections through a
 * companion factory.
 */
package com.example.safetyfirst.presentation.modules.whatsapp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.safetyfirst.R

class WhatsAppCleaningModuleFragmentDirections private constructor() {
    companion object {
        fun actionWhatsAppToDetails(): NavDirections = ActionOnlyNavDirections(R.id.action_whats_app_to_details)
    }
}
