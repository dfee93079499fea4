/*
 * Serializable error body with a code that has one allowed value, a message and optional error
 * details.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConflictResponse(
    val code: Code,
    val message: String,
    val errors: List<@Contextual Any>? = null
) {
    @Serializable
    enum class Code(val value: String) {
        @SerialName("CONFLICT") CONFLICT("CONFLICT");
    }
}
