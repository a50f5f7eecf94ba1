/*
 * A FoundItem carrying one text value; data-class equality compares that text.
 */
package com.example.safetyfirst.presentation.modules.common.model

data class FoundItemTitle(val text: String) : FoundItem
