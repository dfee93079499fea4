/*
 * Models the error body for an order modification that returns 409: a code, a message and optional
 * error strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * errors defaults to null, so a body without that key still decodes.
 */
@Serializable
public data class OrderModify409Response(
    @SerialName(value = "code")
    public val code: Code,
    @SerialName(value = "message")
    public val message: String,
    @SerialName(value = "errors")
    public val errors: List<String>? = null
) {
    @Serializable
    public enum class Code(
        public val `value`: String
    ) {
        /**
         * UNKNOWN_ERROR is the only constant, so any other code string fails to decode.
         */
        @SerialName(value = "UNKNOWN_ERROR")
        UNKNOWN_ERROR("UNKNOWN_ERROR"),
    }
}
