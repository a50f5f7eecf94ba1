/*
 * Lists the two speakers a user can choose for cleaning, passed as a navigation argument.
 */
package com.example.safetyfirst.presentation.modules.speaker

enum class SpeakerType {
    BIG,
    SMALL
}
