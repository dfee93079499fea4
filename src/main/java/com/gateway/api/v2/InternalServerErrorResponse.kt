/*
 * Describes an internal-error reply as a serializable code, message and optional list of error
 * strings.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InternalServerErrorResponse(
    val code: Code,
    val message: String,
    val errors: List<String>? = null,
) {
    @Serializable
    enum class Code(val value: String) {
        /**
         * The serialized name of this constant, matching its value.
         */
        @SerialName("ERROR_INTERNAL")
        ERROR_INTERNAL("ERROR_INTERNAL"),
    }
}
