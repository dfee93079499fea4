/*
 * Describes one error entry as a code and message, serialized under the JSON keys code and
 * message.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthSessionStart400ResponseErrorsInner(

    @SerialName("code") val code: Code,
    @SerialName("message") val message: String
) {

    /**
     * Values: INVALID_FORMAT
     */
    @Serializable
    enum class Code(val value: String) {
        /**
         * This is the only constant, so any other code string fails to decode.
         */
        @SerialName("INVALID_FORMAT") INVALID_FORMAT("INVALID_FORMAT");
    }
}
