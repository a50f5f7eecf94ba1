/*
 * Holds one process-wide nullable string, which stays null until something assigns data.
 */
package com.example.safetyfirst.presentation.modules.common

object UserInstance {
    var data: String? = null
}
