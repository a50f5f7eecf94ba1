/*
 * Groups a name, an icon, a background icon and a click callback into one value.
 */
package com.example.safetyfirst.presentation.modules.success

import android.graphics.drawable.Drawable

data class SuccessModuleItem(val name: String, val icon: Drawable, val backgroundIcon: Drawable, val onClick: () -> Unit) {
}
