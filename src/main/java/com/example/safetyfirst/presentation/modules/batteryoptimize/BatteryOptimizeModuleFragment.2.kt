package com.example.safetyfirst.presentation.modules.batteryoptimize

/**
 * Upper bound of the 0 to 255 system screen brightness range.
 */
private const val MAX_BRIGHTNESS = 255
