/*
 * Names ten data leak categories, each with an English plural label in value; for example,
 * IP_ADDRESS is "IP addresses".
 */
package com.example.safetyfirst.presentation.modules.common

enum class ServerDataLeakType(val value: String) {
    EMAIL("Email addresses"),
    NAME("Names"),
    PASSWORD("Passwords"),
    PHONE_NUMBER("Phone numbers"),
    BIRTH_DATE("Dates of birth"),
    GENDERS("Genders"),
    LOCATION("Geographic locations"),
    IP_ADDRESS("IP addresses"),
    LANGUAGE("Spoken languages"),
    USERNAME("Usernames")
}
