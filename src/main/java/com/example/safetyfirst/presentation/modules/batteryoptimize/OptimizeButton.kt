/*
 * Three fixed constants whose ordinals follow declaration order, with NORMAL being zero.
 */
package com.example.safetyfirst.presentation.modules.batteryoptimize

enum class OptimizeButton {
    NORMAL,
    ULTRA,
    EXTREME
}
