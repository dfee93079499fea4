/*
 * Models the JSON body of a 409 answer to a stamps validation request; kotlinx.serialization
 * decodes it, and the nested enum maps each wire code string.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Bodies without errors still decode because it defaults to null; its elements need a contextual
 * serializer registered at runtime.
 */
@Serializable
data class RequestStampsValidationCode409Response(
    val code: Code,

    val message: String,

    val nextTryAllowedAt: String,

    val errors: List<@Contextual kotlin.Any>? = null,
) {

    /**
    *
    * Values: CANNOT_SEND_SMS
    */
    @Serializable
    enum class Code(val value: String) {
        /**
         * SerialName ties decoding to the exact wire string.
         */
        @SerialName(value = "CannotSendSms") CANNOT_SEND_SMS("CannotSendSms")
    }
}
