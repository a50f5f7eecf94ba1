/*
 * Lists permission groups as short words, with one word for each constant.
 */
package com.example.safetyfirst.presentation.modules.common

/**
 * Each value repeats its constant name exactly, so CONTACTS has the value "CONTACTS" and value and
 * name give the same text. Unlike UserPermission, the values carry no android.permission prefix.
 */
enum class ChecklistPermissionWord(val value: String) {

    BODY_SENSORS("BODY_SENSORS"),

    CALENDAR("CALENDAR"),

    CALL_LOG("CALL_LOG"),

    CAMERA("CAMERA"),

    CONTACTS("CONTACTS"),

    EXTERNAL_STORAGE("EXTERNAL_STORAGE"),

    LOCATION("LOCATION"),

    MICROPHONE("MICROPHONE"),

    RECORD_AUDIO("RECORD_AUDIO"),

    READ_MEDIA_AUDIO("READ_MEDIA_AUDIO"),

    NEARBY_WIFI_DEVICES("NEARBY_WIFI_DEVICES"),

    POST_NOTIFICATIONS("POST_NOTIFICATIONS"),

    READ_BASIC_PHONE_STATE("READ_BASIC_PHONE_STATE"),

    READ_MEDIA_IMAGES("READ_MEDIA_IMAGES"),

    READ_MEDIA_VIDEO("READ_MEDIA_VIDEO"),

    ACTIVITY_RECOGNITION("ACTIVITY_RECOGNITION"),

    SMS("SMS"),

    BLUETOOTH("BLUETOOTH")
}
