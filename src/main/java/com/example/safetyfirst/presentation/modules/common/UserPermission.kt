/*
 * Enumerates Android permissions, with each constant carrying the full permission string.
 */
package com.example.safetyfirst.presentation.modules.common

/**
 * Every value is "android.permission." followed by the constant name, so READ_SMS gives
 * "android.permission.READ_SMS". Renaming a constant without changing its string breaks that
 * match.
 */
enum class UserPermission(val value: String) {

    BODY_SENSORS("android.permission.BODY_SENSORS"),

    BODY_SENSORS_BACKGROUND("android.permission.BODY_SENSORS_BACKGROUND"),

    READ_CALENDAR("android.permission.READ_CALENDAR"),

    WRITE_CALENDAR("android.permission.WRITE_CALENDAR"),

    WRITE_CALL_LOG("android.permission.WRITE_CALL_LOG"),

    CAMERA("android.permission.CAMERA"),

    /**
     * Several permissions share a ChecklistPermissionWord name part; for example, READ_CONTACTS
     * and WRITE_CONTACTS both contain CONTACTS.
     */
    READ_CONTACTS("android.permission.READ_CONTACTS"),

    WRITE_CONTACTS("android.permission.WRITE_CONTACTS"),

    WRITE_EXTERNAL_STORAGE("android.permission.WRITE_EXTERNAL_STORAGE"),

    READ_EXTERNAL_STORAGE("android.permission.READ_EXTERNAL_STORAGE"),

    ACCESS_FINE_LOCATION("android.permission.ACCESS_FINE_LOCATION"),

    ACCESS_COARSE_LOCATION("android.permission.ACCESS_COARSE_LOCATION"),

    FOREGROUND_SERVICE_MICROPHONE("android.permission.FOREGROUND_SERVICE_MICROPHONE"),

    RECORD_AUDIO("android.permission.RECORD_AUDIO"),

    READ_MEDIA_AUDIO("android.permission.READ_MEDIA_AUDIO"),

    /**
     * The BLUETOOTH word from ChecklistPermissionWord appears in all six Bluetooth constant names,
     * from BLUETOOTH through BLUETOOTH_ADMIN.
     */
    BLUETOOTH("android.permission.BLUETOOTH"),

    BLUETOOTH_SCAN("android.permission.BLUETOOTH_SCAN"),

    BLUETOOTH_PRIVILEGED("android.permission.BLUETOOTH_PRIVILEGED"),

    BLUETOOTH_CONNECT("android.permission.BLUETOOTH_CONNECT"),

    BLUETOOTH_ADVERTISE("android.permission.BLUETOOTH_ADVERTISE"),

    BLUETOOTH_ADMIN("android.permission.BLUETOOTH_ADMIN"),

    POST_NOTIFICATIONS("android.permission.POST_NOTIFICATIONS"),

    READ_BASIC_PHONE_STATE("android.permission.READ_BASIC_PHONE_STATE"),

    READ_MEDIA_IMAGES("android.permission.READ_MEDIA_IMAGES"),

    READ_MEDIA_VIDEO("android.permission.READ_MEDIA_VIDEO"),

    ACTIVITY_RECOGNITION("android.permission.ACTIVITY_RECOGNITION"),

    /**
     * Four SMS constants follow, and each name contains the SMS word.
     */
    BROADCAST_SMS("android.permission.BROADCAST_SMS"),

    READ_SMS("android.permission.READ_SMS"),

    RECEIVE_SMS("android.permission.RECEIVE_SMS"),

    SEND_SMS("android.permission.SEND_SMS"),

    NEARBY_WIFI_DEVICES("android.permission.NEARBY_WIFI_DEVICES")
}
