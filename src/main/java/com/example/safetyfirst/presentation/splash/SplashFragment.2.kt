package com.example.safetyfirst.presentation.splash

/**
 * Public, unlike the two keys below, so other files can use it.
 */
const val IS_FIRST_ENTRY = "is_first_entry"
private const val START_PARAM = "start"
private const val NEED_RATE_WINDOW = "need_rate_window"
