package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response to sending a scratchcard gift approval code.
 */

@Serializable

data class SendScratchcardGiftApprovalCodeResponse (

    /* Phone number used. */
    @SerialName(value = "phoneNumber")
    val phoneNumber: kotlin.String? = null,

    /* Time at which the next try is allowed. */
    @SerialName(value = "nextTryAllowedAt")
    val nextTryAllowedAt: kotlin.String? = null,

    @SerialName(value = "messageType")
    val messageType: MessageType? = null

) {

    /**
    * Values: SMS,PUSH
    */
    @Serializable
    enum class MessageType(val value: kotlin.String) {
        /**
         * The SerialName string is what appears in the JSON, not the constant name; keep it
         * matching the value argument when either changes.
         */
        @SerialName(value = "Sms") SMS("Sms"),
        /**
         * Any other incoming string fails to decode.
         */
        @SerialName(value = "Push") PUSH("Push");
    }

}
