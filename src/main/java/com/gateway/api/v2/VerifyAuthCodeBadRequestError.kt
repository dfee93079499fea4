/*
 * Defines a serializable error body that holds a code from a fixed set, a message, and an optional
 * error list and description.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * errors and description default to null, so input that omits them still decodes.
 */
@Serializable
public data class VerifyAuthCodeBadRequestError(
    public val code: Code,
    public val message: String,
    public val errors: List<String>? = null,
    public val description: String? = null,
) {
    /**
     * Response Code
     */
    @Serializable
    public enum class Code(
        public val `value`: String,
    ) {
        /**
         * SerialName makes each constant read and write as its numeric string, so with default
         * settings any other code fails to decode.
         */
        @SerialName(value = "0")
        _0("0"),
        @SerialName(value = "6001")
        _6001("6001"),
        @SerialName(value = "6002")
        _6002("6002"),
        @SerialName(value = "6003")
        _6003("6003"),
        @SerialName(value = "6004")
        _6004("6004"),
        @SerialName(value = "6005")
        _6005("6005"),
        @SerialName(value = "6006")
        _6006("6006"),
    }
}
