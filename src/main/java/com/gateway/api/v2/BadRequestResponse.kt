/*
 * Serializable error body: a fixed code, a message, and optional error strings.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BadRequestResponse(
    val code: Code,
    val message: String,
    val errors: List<String>? = null
) {
    @Serializable
    enum class Code(val value: String) {
        /**
         * SerialName fixes the name this constant is encoded as.
         */
        @SerialName("BAD_REQUEST")
        BAD_REQUEST("BAD_REQUEST");




    }
}
