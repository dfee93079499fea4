/*
 * Defines a serializable error body carrying a single fixed internal code, a message and an
 * optional list of error strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InternalServerErrorResponse(val code: InternalServerErrorResponse.Code, val message: String, val errors: List<String>? = null) {
    @Serializable
    enum class Code(val value: String) {
        /**
         * Serialized name matches the constant name exactly.
         */
        @SerialName("ERROR_INTERNAL")
        ERROR_INTERNAL("ERROR_INTERNAL");
    }
}
