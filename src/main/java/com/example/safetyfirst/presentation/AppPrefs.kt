/*
 * Fixed app-wide strings, each read through value: two legal page links and one API key.
 */
package com.example.safetyfirst.presentation

enum class AppPrefs(val value: String) {
    APP_TERMS("https://legal.example/terms"),
    APP_PRIVACY_POLICY("https://legal.example/privacy"),
    API_KEY_APP_METRICA("00000000-0000-4000-8000-000000000000")
}
