/*
 * Serializable success body holding a code, a message, and optional errors that default to null.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponse(
    val code: Code,
    val message: String,
    val errors: List<@Contextual Any>? = null,
) {
    @Serializable
    enum class Code(val value: String) {
        /**
         * SUCCESS is the only code defined.
         */
        SUCCESS("SUCCESS"),
    }
}
