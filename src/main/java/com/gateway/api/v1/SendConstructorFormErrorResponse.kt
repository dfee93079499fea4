/*
 * Serializable error body for a failed form send, with a fixed code, a message and per-item
 * errors.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendConstructorFormErrorResponse(

    val code: Code,

    val message: String,

    val errors: List<SendConstructorFormErrorResponseErrorsInner>

) {

    @Serializable
    enum class Code(val value: String) {
        /**
         * The only code; it serializes as this exact string.
         */
        @SerialName(value = "UPLOAD_ERROR") UPLOAD_ERROR("UPLOAD_ERROR")
    }
}
