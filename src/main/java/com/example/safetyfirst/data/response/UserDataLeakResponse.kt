/*
 * Holds one data-breach record that Gson parses, mapping capitalized JSON keys such as BreachDate
 * and LogoPath onto Kotlin property names.
 */
package com.example.safetyfirst.data.response

import com.google.gson.annotations.SerializedName

data class UserDataLeakResponse(
    @SerializedName("Name")
    val name: String,

    @SerializedName("Domain")
    val domain: String,

    @SerializedName("BreachDate")
    val breachDate: String,

    @SerializedName("Description")
    val description: String,

    @SerializedName("LogoPath")
    val image: String,

    @SerializedName("DataClasses")
    val dataLeaks: List<String>
)
