/*
 * Retrofit declaration of the backend requests; Network.backend builds an implementation for each
 * request, and the object wrappers in this package enqueue these calls and convert the answers.
 */
package com.example.safetyfirst.data.network

import com.example.safetyfirst.data.response.UserDataLeakResponse
import com.example.safetyfirst.data.response.UserDataResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The app's three backend calls. Paths are relative to the base URL from [Network.backend].
 */
internal interface BackendApi {

    // Location of the caller's own address, JSON {country, city, org, query}.
    @GET("json/")
    fun getUserData(): Call<UserDataResponse>

    /**
     * The map is sent as a JSON object by the Gson converter set up in Network, and the Unit type
     * parses no answer.
     */
    @POST("referrer")
    fun sendReferrer(@Body referrer: Map<String, String>): Call<Unit>

    // A JSON array with one entry per breach; an email with no breaches gets an empty array.
    @GET("breachedaccount/{email}")
    fun getDataLeaks(@Path("email") email: String): Call<List<UserDataLeakResponse>>
}
