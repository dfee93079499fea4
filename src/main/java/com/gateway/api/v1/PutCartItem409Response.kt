/*
 * Serializable error body pairing a single-constant code with a message and optional error
 * strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PutCartItem409Response(
    val code: Code,
    val message: String,
    val errors: List<String>? = null,
) {
    @Serializable
    enum class Code(
        val value: String,
    ) {
        UNKNOWN_ERROR("UNKNOWN_ERROR"),
    }
}
