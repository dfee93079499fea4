/*
 * Serializable error body pairing a code and message with optional error strings, which are null
 * when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderNote409Response (

    @SerialName("code") val code: Code,

    @SerialName("message") val message: String,

    @SerialName("errors") val errors: kotlin.collections.List<String>? = null
) {

    @Serializable
    enum class Code(val value: String){
        /**
         * This is the only constant, so any other code string fails to decode.
         */
        @SerialName(value = "UNKNOWN_ERROR") UNKNOWN_ERROR("UNKNOWN_ERROR");
    }

}
