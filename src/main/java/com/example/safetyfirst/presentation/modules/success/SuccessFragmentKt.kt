@file:JvmName("SuccessFragmentKt")

package com.example.safetyfirst.presentation.modules.success

const val USER_LIST_DESTINATION = "user_list_destination"
const val SUCCESS_FRAGMENT_COUNT_VIEWS = "success_fragment_count_views"
const val NEXT_TIME_SHOW_RATE_DIALOG = "next_time_show_rate_dialog"
/**
 * 48 hours in milliseconds: 48 × 60 × 60 × 1000 = 172,800,000.
 */
const val DELAY_SHOW_RATE_DIALOG:Long = 48L * 60L * 60L * 1000L
