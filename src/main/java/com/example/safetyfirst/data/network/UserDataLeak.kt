/*
 * Looks up the breaches for an email on the backend and keeps the result as FoundItemModel rows in
 * the shared models field. Both outcomes are posted to the main looper, so models is written and
 * the callbacks run on the main thread; a caller should read models from onSuccess or later, since
 * the field holds whatever the last completed request left.
 */
package com.example.safetyfirst.data.network

import android.os.Handler
import android.os.Looper
import com.example.safetyfirst.data.response.UserDataLeakResponse
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The breaches found for the last checked email. models is null until the first answer arrives.
 */
object UserDataLeak {
    var models: List<FoundItemModel>? = null

    /**
     * Sets models and then calls onSuccess, or calls onError when the server cannot be reached or
     * answers with an error; both on the main thread. An email with no breaches is a success with
     * an empty list.
     */
    fun createRequest(email: String, onSuccess: () -> Unit, onError: () -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        Network.backend().getDataLeaks(email).enqueue(object : Callback<List<UserDataLeakResponse>> {
            override fun onResponse(
                call: Call<List<UserDataLeakResponse>>,
                response: Response<List<UserDataLeakResponse>>
            ) {
                // Retrofit gives a null body for an error response, so a server error takes the
                // onError path, not onSuccess.
                val dataLeaks = response.body()
                if (dataLeaks == null) {
                    handler.post { onError() }
                    return
                }
                handler.post {
                    // The list is replaced, not merged, so each check overwrites the previous
                    // email's results before onSuccess runs.
                    models = dataLeaks.map { it.toFoundItemModel() }
                    onSuccess()
                }
            }

            override fun onFailure(call: Call<List<UserDataLeakResponse>>, t: Throwable) {
                handler.post { onError() }
            }
        })
    }

    /**
     * The details screen finds its rows by these Russian keys, in this order: domain, breach date,
     * description.
     */
    private fun UserDataLeakResponse.toFoundItemModel() = FoundItemModel(
        name = name,
        listDetails = dataLeaks,
        listDataLeakDetails = linkedMapOf(
            "Домен" to domain,
            "Дата утечки" to breachDate,
            "Описание" to description
        ),
        imageUrl = image
    )
}
