/*
 * Fire-and-forget upload of install referrer data: it gets a service from Network, enqueues one
 * POST, and both outcomes are dropped.
 */
package com.example.safetyfirst.data.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object InstallReferrer {

    /** Sends the map as a JSON object, e.g. {"referrer": "start=5&need_rate_window=true"}. The answer is ignored. */
    fun createRequest(map: Map<String, String>) {
        Network.backend().sendReferrer(map).enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
            }

            override fun onFailure(call: Call<Unit>, t: Throwable) {
            }
        })
    }
}
