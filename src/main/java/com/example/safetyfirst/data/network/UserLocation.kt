/*
 * Fetches where the backend sees the device connecting from and caches the four answer fields in a
 * singleton. The field writes and onSuccess run together in one posted main-thread task, so
 * onSuccess always sees all four updated.
 */
package com.example.safetyfirst.data.network

import android.os.Handler
import android.os.Looper
import com.example.safetyfirst.data.response.UserDataResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The user's address, place and provider as the location server sees them. The fields stay null
 * until an answer arrives.
 */
object UserLocation {
    var ip: String? = null
    var city: String? = null
    var country: String? = null
    var provider: String? = null

    /**
     * Fills the fields and then calls onSuccess, both on the main thread. A failed request changes
     * nothing and calls nothing.
     */
    fun createRequest(onSuccess: () -> Unit) {
        Network.backend().getUserData().enqueue(object : Callback<UserDataResponse> {
            override fun onResponse(call: Call<UserDataResponse>, response: Response<UserDataResponse>) {
                // A null body, as from an error response, returns early: the fields keep their
                // earlier values and onSuccess is not called.
                val userData = response.body() ?: return
                Handler(Looper.getMainLooper()).post {
                    ip = userData.ip
                    city = userData.city
                    country = userData.country
                    provider = userData.provider
                    onSuccess()
                }
            }

            override fun onFailure(call: Call<UserDataResponse>, t: Throwable) {
            }
        })
    }
}
