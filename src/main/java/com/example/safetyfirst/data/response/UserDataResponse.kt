/*
 * Holds a lookup result that Gson parses, with every field nullable. The JSON key org maps to
 * provider, and query maps to ip.
 */
package com.example.safetyfirst.data.response

import com.google.gson.annotations.SerializedName

data class UserDataResponse(

    @SerializedName("country")
    val country: String?,

    @SerializedName("city")
    val city: String?,

    @SerializedName("org")
    val provider: String?,

    @SerializedName("query")
    val ip: String?
)
