/*
 * Serializable error body made of a code, a message and an optional list of error strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class TooManyRequestsResponse(
    val code: Code,
    val message: String,
    val errors: List<String>? = null
) {
    @Serializable
    enum class Code(val value: String) {
        /**
         * Its value string matches the constant's own name.
         */
        TOO_MANY_REQUESTS("TOO_MANY_REQUESTS")
    }
}
