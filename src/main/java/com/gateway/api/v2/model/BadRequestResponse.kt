/*
 * Describes a bad-request error payload with a code, a message and optional error entries that
 * default to null.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BadRequestResponse(val code: Code,
                              val message: String,
                              val errors: List<@Contextual Any>? = null) {

    @Serializable
    enum class Code(val value: String) {
        /**
         * Encoded as the string BAD_REQUEST, which is the only value the code can take.
         */
        @SerialName(value = "BAD_REQUEST")
        BAD_REQUEST("BAD_REQUEST");

    }
}
