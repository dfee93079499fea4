/*
 * Serializable reply to sending a gift approval code; each field defaults to null when the JSON
 * omits it.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendScratchcardGiftApprovalCodeResponse(val phoneNumber: String? = null, val nextTryAllowedAt: String? = null, val messageType: SendScratchcardGiftApprovalCodeResponse.MessageType? = null) {
    @Serializable
    enum class MessageType(val value: String) {
        /**
         * Serial names map the JSON strings Sms and Push onto these constants.
         */
        @SerialName(value = "Sms") SMS("Sms"),
        @SerialName(value = "Push") PUSH("Push")
    }
}
