/*
 * Describes the serializable body that registers a device push token, with its time zone, creation
 * time, push service, token kind and an optional order id.
 */
package com.gateway.api.v2.model

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless the Json instance's SerializersModule supplies a contextual serializer for
 * OffsetDateTime.
 */
@Serializable
data class TokensRequest(
    val token: String,
    val timeZone: String,
    @Contextual
    val createdAt: OffsetDateTime,
    val pushServiceType: PushServiceType,
    val tokenType: TokenType,
    val orderId: String? = null,
) {
    /**
     * Push service type
     *
     * Values: HMS,FCM,VKPNS,APNS
     */
    @Serializable
    enum class PushServiceType(val value: String) {
        HMS("HMS"),
        FCM("FCM"),
        VKPNS("VKPNS"),
        APNS("APNS");
    }

    /**
     * Token type
     *
     * Values: push,la,la_event
     */
    @Serializable
    enum class TokenType(val value: String) {
        @SerialName("push")
        PUSH("push"),
        @SerialName("la")
        LA("la"),
        @SerialName("la_event")
        LA_EVENT("la_event"),
    }
}
