/*
 * An empty interface with no members; FoundItemModel implements it.
 */
package com.example.safetyfirst.presentation.modules.common.model

interface FoundItem {
}
