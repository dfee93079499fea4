/*
 * Maps a JSON error body via kotlinx.serialization into a code fixed to TOO_MANY_REQUESTS, a
 * message, and an optional errors list that stays null when the key is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TooManyRequestsResponse(
    @SerialName(value = "code") val code: Code,
    @SerialName(value = "message") val message: String,
    @SerialName(value = "errors") val errors: List<@Contextual kotlin.Any>? = null
) {

    /**
     *
     * Values: TOO_MANY_REQUESTS
     */
    @Serializable
    enum class Code(val value: kotlin.String) {
        /**
         * This is the only accepted code, so any other string under "code" makes decoding fail.
         */
        @SerialName(value = "TOO_MANY_REQUESTS") TOO_MANY_REQUESTS("TOO_MANY_REQUESTS");
    }
}
