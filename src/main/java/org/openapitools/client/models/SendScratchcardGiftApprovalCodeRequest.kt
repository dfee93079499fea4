package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Запрос на отправку кода подтверждения получателю открытки.
 */
@Serializable

data class SendScratchcardGiftApprovalCodeRequest (
    /** Номер телефона получателя, на который надо отправить код */
    val recipientPhone: kotlin.String
)
