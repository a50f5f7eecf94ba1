/*
 * Lists the connection states the screens distinguish; no logic is attached.
 */
package com.example.safetyfirst.data.network

/**
 * The connection kinds the screens tell apart. Passed as the "networkType" navigation argument, so
 * it stays a plain enum (Serializable).
 */
enum class NetworkType {
    TYPE_WIFI,
    TYPE_MOBILE,
    TYPE_NOT_CONNECTED,
    TYPE_CONNECTED
}
