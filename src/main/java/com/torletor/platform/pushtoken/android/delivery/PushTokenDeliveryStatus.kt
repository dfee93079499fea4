/*
 * Named delivery states for a push token, serializable through kotlinx.serialization.
 */
package com.torletor.platform.pushtoken.android.delivery

import kotlinx.serialization.Serializable

@Serializable
enum class PushTokenDeliveryStatus {
    PENDING,
    ATTEMPTING,
    RETRY_SCHEDULED,
    WAITING_AUTH,
    CONFIRMED,
    TERMINAL,
    DROPPED_ON_LOGOUT
}
