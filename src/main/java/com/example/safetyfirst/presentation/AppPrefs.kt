package com.example.safetyfirst.presentation

/**
 * Each entry keeps its string in value; read value, not the constant name.
 */
enum class AppPrefs(val value: String) {
    APP_TERMS("https://legal.example/terms"),
    APP_PRIVACY_POLICY("https://legal.example/privacy"),
    API_KEY_APP_METRICA("YOUR_APP_METRICA_API_KEY")
}
