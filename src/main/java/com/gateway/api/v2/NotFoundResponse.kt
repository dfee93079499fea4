/*
 * Models a not-found error body for kotlinx serialization, with a code that can only be NOT_FOUND,
 * a required message, and an optional error list.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * NotFoundResponse
 */
@Serializable
internal data class NotFoundResponse(
    val code: Code,

    val message: String,

    val errors: List<String>? = null,
) {
    /**
     * Values: NOT_FOUND
     */
    @Serializable
    enum class Code(val value: String) {
        /**
         * The serialized JSON text of this constant comes from this annotation, not from the value
         * property.
         */
        @SerialName(value = "NOT_FOUND")
        NOT_FOUND("NOT_FOUND"),
    }
}
