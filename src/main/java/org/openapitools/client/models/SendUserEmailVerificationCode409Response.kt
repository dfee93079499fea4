/*
 * Models a JSON error reply with a code, a message, a next-retry time kept as an unparsed string,
 * and an optional error list.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key except "errors" is required, and a missing "errors" decodes as null.
 */
@Serializable

data class SendUserEmailVerificationCode409Response (

    @SerialName(value = "code")
    val code: Code,

    @SerialName(value = "message")
    val message: kotlin.String,

    @SerialName(value = "nextTryAllowedAt")
    val nextTryAllowedAt: kotlin.String,

    @SerialName(value = "errors")
    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    /**
    * Values: EMAIL_IS_NOT_UNIQUE,CANNOT_SEND_EMAIL
    */
    @Serializable

    enum class Code(val value: kotlin.String) {
        /**
         * Decoding matches the JSON text given in SerialName, so an unlisted code string fails
         * decoding.
         */
        @SerialName(value = "EmailIsNotUnique") EMAIL_IS_NOT_UNIQUE("EmailIsNotUnique"),
        @SerialName(value = "CannotSendEmail") CANNOT_SEND_EMAIL("CannotSendEmail");
    }
}
