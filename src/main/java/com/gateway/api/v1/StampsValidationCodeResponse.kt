/*
 * Serializable response with the phone number, the next retry time kept as a plain string, and the
 * message type.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class StampsValidationCodeResponse(
    val phoneNumber: String,
    val nextTryAllowedAt: String,
    val messageType: MessageType
) {
    @Serializable
    enum class MessageType(val value: String) {
        /**
         * SerialName sets the JSON text, which repeats value, so change both together.
         */
        @SerialName("Sms")
        SMS("Sms"),

        @SerialName("Push")
        PUSH("Push");
    }
}
