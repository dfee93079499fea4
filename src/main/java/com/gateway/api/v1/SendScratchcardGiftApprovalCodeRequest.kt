package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Request body for sending an approval code for a scratchcard gift.
 *
 * @property recipientPhone The recipient's phone number.
 */
@Serializable
data class SendScratchcardGiftApprovalCodeRequest(
    val recipientPhone: String,
)
