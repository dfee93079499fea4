package com.torletor.kmp.notifications.data

import kotlinx.serialization.json.Json

/** JSON поведение для privateMessages gateway-клиентов. */
internal val NOTIFICATIONS_GATEWAY_JSON = Json {
    // Fields the server adds are skipped instead of failing decoding.
    ignoreUnknownKeys = true
    explicitNulls = false
}
