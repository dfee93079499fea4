/*
 * Describes a device token registration for kotlinx.serialization, pairing the token with its push
 * service and token kind.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class TokensRequest(
    val token: String,
    val timeZone: String,
    val createdAt: Instant,
    val pushServiceType: PushServiceType,
    val tokenType: TokenType,
    val orderId: String? = null,
) {
    @Serializable
    enum class PushServiceType(val value: String) {
        HMS("HMS"),
        FCM("FCM"),
        VKPNS("VKPNS"),
        APNS("APNS"),
    }
    @Serializable
    enum class TokenType(val value: String) {
        /**
         * The SerialName strings, not the constant names, appear in serialized data, and each
         * matches its value.
         */
        @SerialName("push")
        PUSH("push"),

        @SerialName("la")
        LA("la"),

        @SerialName("la_event")
        LA_EVENT("la_event"),
    }
}
