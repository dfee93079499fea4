/*
 * Serializable reply about a sent validation code: the phone number, the next allowed try (kept as
 * a plain string), and the delivery channel.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class StampsValidationCodeResponse (

    @SerialName(value = "phoneNumber")
    val phoneNumber: kotlin.String,

    @SerialName(value = "nextTryAllowedAt")
    val nextTryAllowedAt: kotlin.String,

    @SerialName(value = "messageType")
    val messageType: StampsValidationCodeResponse.MessageType

) {

    /**
     * Values: SMS,PUSH
     */

    @Serializable
    enum class MessageType(val value: kotlin.String) {
        /**
         * SerialName sets the wire text to "Sms", the same as the value field, rather than the
         * constant name SMS.
         */
        @SerialName(value = "Sms") SMS("Sms"),
        @SerialName(value = "Push") PUSH("Push");


    }


}
