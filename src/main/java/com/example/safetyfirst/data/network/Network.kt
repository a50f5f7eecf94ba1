/*
 * Shared network helpers: a connectivity check through the platform's ConnectivityManager, and the
 * factory that every request wrapper calls to get a BackendApi. backend builds a new Retrofit
 * instance with a Gson converter on each call, so requests share no client state.
 */
package com.example.safetyfirst.data.network

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Network {

    /** True when there is an active network and it is connected, whatever its transport. */
    fun checkConnectivity(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, activeNetworkInfo is null, and comparing with true turns that
        // into false.
        return cm.activeNetworkInfo?.isConnected == true
    }

    /**
     * The only place that names the server. The "safetyfirst.backend" system property is read on
     * every request, so a test can point the app at its own server before each call.
     */
    internal fun backend(): BackendApi = Retrofit.Builder()
        .baseUrl(System.getProperty("safetyfirst.backend", "http://127.0.0.1:8089/"))
        // Without HTML escaping "=" and "&" in the raw referrer are sent as they are.
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().disableHtmlEscaping().create()))
        .build()
        .create(BackendApi::class.java)
}
