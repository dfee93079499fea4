/*
 * Describes an error body with a one-value code, a message and optional errors, read and written
 * through kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartPromoCodeDelete409Response (
    val code: Code,
    val message: kotlin.String,
    val errors: List<@Contextual kotlin.Any>? = null
) {

    /**
     * Values: UNKNOWN_ERROR
     */
    @Serializable
    enum class Code(val value: kotlin.String) {
        @SerialName(value = "UNKNOWN_ERROR") UNKNOWN_ERROR("UNKNOWN_ERROR");
    }

}
