/*
 * Serializable error body with a fixed code, a message and optional error strings; errors defaults
 * to null, so it can be left out when decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotFoundResponse(@SerialName("code")
                            val code: Code,
                            @SerialName("message")
                            val message: String,
                            @SerialName("errors")
                            val errors: List<String>? = null) {

    @Serializable
    enum class Code(val value: String) {
        /**
         * This entry is written as NOT_FOUND both in JSON and in value.
         */
        @SerialName("NOT_FOUND")
        NOT_FOUND("NOT_FOUND")
    }

}
