/*
 * Serializable error body with a required code and message plus an optional error list and
 * description.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendAuthCodeBadRequestError(

    val code: Code,

    val message: String,

    val errors: List<String>? = null,

    val description: String? = null,
) {

    /**
     * Each constant's SerialName equals its value, so the serialized string matches value; strings
     * outside these four don't decode.
     */
    @Serializable
    enum class Code(val value: kotlin.String) {

        @SerialName(value = "0")
        _0("0"),

        @SerialName(value = "6004")
        _6004("6004"),

        @SerialName(value = "6006")
        _6006("6006"),

        @SerialName(value = "6007")
        _6007("6007"),
    }
}
