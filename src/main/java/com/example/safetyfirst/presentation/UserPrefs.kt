/*
 * Shared string keys for stored user state. Readers and writers share one spelling per key, so
 * changing a value here makes existing saved entries unreachable under the new name.
 */
package com.example.safetyfirst.presentation

object UserPrefs {
    /**
     * The name of the preferences store, not a key inside it.
     */
    const val USER_PREFERENCES = "user_prefs"
    const val CLOSED_APP_LIST = "closed_app_list"
    const val IP_ADDRESS = "user_ip_address"
    const val PROVIDER = "user_provider"
    const val LOCATION = "user_location"
    const val FIRST_INPUT_NEED_RATE_WINDOW = "first_input_need_rate_param"
    const val IS_FIRST_MODULE_INPUT = "is_first_module_input"
    const val FIRST_INPUT_START_PARAM = "first_input_start_param"
    const val IS_FIRST_ENTRY_NAVIGATION = "is_first_entry_navigation"
    const val REMOTE_CONFIG_PROCESSES = "remote_config_processes"
    const val REMOTE_CONFIG_THREATS = "remote_config_threats"
    const val REMOTE_CONFIG_BATTERY = "remote_config_battery"
    const val REMOTE_CONFIG_TIKTOK = "remote_config_tiktok"
    const val TRUST_APP_LIST = "trust_app_list"
    const val FULLSCREEN_AD_SHOWED = "fullscreen_ad_showed"
    const val USER_ALREADY_LIKED_APP = "user_liked_app"
    const val SESSION_COUNT = "session_count"
    const val DEFAULT_LOCALE = "default_locale"
}
