/*
 * Holds one detail row's title, description and drawable icon id.
 */
package com.example.safetyfirst.presentation.modules.common.model

data class FoundItemDetailsModel(
    val title: String,
    val description: String,
    val icon: Int
)
