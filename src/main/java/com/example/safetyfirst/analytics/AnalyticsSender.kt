package com.example.safetyfirst.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.yandex.metrica.YandexMetrica

class AnalyticsSender {

    /**
     * Sends every event to both Firebase and YandexMetrica. eventType is the value of event and also
     * the key for eventDevice.
     */
    fun sendEvent(name: String, event: String, eventType: String = "", eventDevice: String = "") {
        Firebase.analytics.logEvent(
            name,
            bundleOf(event to eventType, eventType to eventDevice)
        )

        YandexMetrica.reportEvent(name, "{\"$event\": {\"$eventType\":\"$eventDevice\"}}")
    }
}
