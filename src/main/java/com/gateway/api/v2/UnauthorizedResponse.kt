/*
 * Serializable error body holding a fixed code, a message and an optional error list.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class UnauthorizedResponse(
    val code: Code,
    val message: String,
    val errors: List<String>? = null
) {
    @Serializable
    enum class Code(val value: String) {
        /**
         * The only constant; kotlinx serializes it by name, which equals its value.
         */
        UNAUTHORIZED("UNAUTHORIZED")
    }
}
