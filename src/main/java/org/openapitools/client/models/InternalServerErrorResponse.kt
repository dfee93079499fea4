/*
 * Models an internal-server-error body for kotlinx.serialization: a single-value code, a message,
 * and optional untyped error details.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InternalServerErrorResponse (
    val code: Code,
    val message: String,
    val errors: List<@Contextual Any>? = null,
) {

    /**
     * Values: ERROR_INTERNAL
     */
    @Serializable
    enum class Code(val value: kotlin.String) {
        /**
         * The serial name equals the constant, so JSON carries the text ERROR_INTERNAL.
         */
        @SerialName(value = "ERROR_INTERNAL") ERROR_INTERNAL("ERROR_INTERNAL");
    }

}
