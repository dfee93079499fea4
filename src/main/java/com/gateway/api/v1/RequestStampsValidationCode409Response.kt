/*
 * Serializable error body with a code, message, retry-time text and an errors list that defaults
 * to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestStampsValidationCode409Response(
    val code: Code,
    val message: String,
    val nextTryAllowedAt: String,
    val errors: List<String>? = null,
) {
    @Serializable enum class Code(val value: String) {
        /**
         * JSON uses the SerialName, which equals value.
         */
        @SerialName("CannotSendSms") CANNOT_SEND_SMS("CannotSendSms"),
    }
}
