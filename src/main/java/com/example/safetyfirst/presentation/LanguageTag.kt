/*
 * The supported languages, each holding its lowercase two-letter code in value.
 */
package com.example.safetyfirst.presentation

enum class LanguageTag(val value: String) {

    RU("ru"),
    EN("en"),
    ES("es"),
    PT("pt"),
    DE("de"),
    FR("fr"),
    IT("it")
}
