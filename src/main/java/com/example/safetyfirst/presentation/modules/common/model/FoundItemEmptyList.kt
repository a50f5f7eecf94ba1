/*
 * A FoundItem carrying one text value; data-class equality compares that text.
 */
package com.example.safetyfirst.presentation.modules.common.model

data class FoundItemEmptyList(val text: String) : FoundItem
