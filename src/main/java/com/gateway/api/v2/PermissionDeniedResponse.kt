/*
 * Serializable error body pairing a fixed code with a message and an optional error list.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class PermissionDeniedResponse(
    val code: Code,
    val message: String,
    val errors: List<String>? = null
) {
    @Serializable
    enum class Code(val value: String) {
        /**
         * This is the sole constant, so decoding any other code string throws.
         */
        PERMISSION_DENIED("PERMISSION_DENIED")
    }
}
