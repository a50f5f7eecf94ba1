/*
 * Uses the same ten names as ServerDataLeakType, but value is an Int string resource id; for
 * example, EMAIL holds R.string.email_address.
 */
package com.example.safetyfirst.presentation.modules.common

import com.example.safetyfirst.R

enum class UserDataLeakType(val value: Int) {
    EMAIL(R.string.email_address),
    NAME(R.string.name),
    PASSWORD(R.string.password),
    PHONE_NUMBER(R.string.phone_number),
    BIRTH_DATE(R.string.birth_date),
    GENDERS(R.string.gender),
    LOCATION(R.string.geographic_location),
    IP_ADDRESS(R.string.ip_address),
    LANGUAGE(R.string.spoken_language),
    USERNAME(R.string.username)
}
