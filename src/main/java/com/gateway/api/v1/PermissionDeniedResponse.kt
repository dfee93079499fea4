/*
 * Serializable error body with a one-value code, a message, and optional error strings that
 * default to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PermissionDeniedResponse(
    val code: Code,
    val message: String,
    val errors: List<String>? = null,
) {
    @Serializable
    enum class Code(val value: String) {
        /**
         * SerialName fixes the serialized text, whatever the constant's Kotlin name.
         */
        @SerialName("PERMISSION_DENIED")
        PERMISSION_DENIED("PERMISSION_DENIED"),
    }
}
