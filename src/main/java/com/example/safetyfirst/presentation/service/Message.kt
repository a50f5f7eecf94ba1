package com.example.safetyfirst.presentation.service

/**
 * One button press from the permanent notification; id is the pressed button's view id.
 */
data class Message(val id: Int)
