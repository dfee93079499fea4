/*
 * Maps a JSON error body with a fixed code, a message, and optional errors, whose entries decode
 * only through a contextual serializer registered for Any.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnauthorizedResponse(
    @SerialName(value = "code") val code: Code,
    @SerialName(value = "message") val message: String,
    @SerialName(value = "errors") val errors: List<@Contextual kotlin.Any>? = null
) {

    /**
     *
     * Values: UNAUTHORIZED
     */
    @Serializable
    enum class Code(val value: kotlin.String) {
        /**
         * This is the sole enum entry, so decoding rejects any other "code" string.
         */
        @SerialName(value = "UNAUTHORIZED") UNAUTHORIZED("UNAUTHORIZED");
    }
}
