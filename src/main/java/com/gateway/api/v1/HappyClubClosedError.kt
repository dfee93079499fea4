/*
 * Models a serializable error body holding a code from a one-value enum, a message, and an
 * optional list of error strings that defaults to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HappyClubClosedError(
    @SerialName(value = "code") val code: Code,
    @SerialName(value = "message") val message: String,
    @SerialName(value = "errors") val errors: List<String>? = null,
) {
    @Serializable
    enum class Code(val value: String) {
        /**
         * SerialName fixes the JSON string for this constant, so renaming the Kotlin constant
         * leaves the wire value unchanged.
         */
        @SerialName(value = "HAPPY_CLUB_TEMPORARY_CLOSED")
        HAPPY_CLUB_TEMPORARY_CLOSED("HAPPY_CLUB_TEMPORARY_CLOSED");
    }
}
