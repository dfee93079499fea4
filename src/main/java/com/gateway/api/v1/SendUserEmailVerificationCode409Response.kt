/*
 * Serializable conflict reply: error code, message, next allowed attempt time as text, optional
 * error list.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendUserEmailVerificationCode409Response(
    val code: Code,
    val message: String,
    val nextTryAllowedAt: String,
    val errors: List<String>? = null,
) {
    /**
     * Each constant's SerialName equals its value, so wire text and value match.
     */
    @Serializable
    enum class Code(val value: String) {
        @SerialName("EmailIsNotUnique") EMAIL_IS_NOT_UNIQUE("EmailIsNotUnique"),
        @SerialName("CannotSendEmail") CANNOT_SEND_EMAIL("CannotSendEmail"),
    }
}
