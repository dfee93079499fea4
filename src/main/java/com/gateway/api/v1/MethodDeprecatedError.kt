/*
 * Serializable error body with a code, a message and optional detail strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class MethodDeprecatedError(
    val code: Code,
    val message: String,
    val errors: List<String>? = null,
) {
    @Serializable
    enum class Code(val value: String) {
        /**
         * The only code; its value string equals the constant name.
         */
        DEPRECATED("DEPRECATED"),
    }
}
