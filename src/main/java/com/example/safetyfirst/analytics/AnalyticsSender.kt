package com.example.safetyfirst.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.yandex.metrica.YandexMetrica

class AnalyticsSender {

    /**
     * Sends every event to both Firebase and YandexMetrica. value1 is the value of param and also
     * the key for value2.
     */
    fun sendEvent(eventName: String, param: String, value1: String = "", value2: String = "") {
        Firebase.analytics.logEvent(
            eventName,
            bundleOf(param to value1, value1 to value2)
        )

        YandexMetrica.reportEvent(eventName, "{\"$param\": {\"$value1\":\"$value2\"}}")
    }
}
