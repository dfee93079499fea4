package com.torletor.platform.entity.coupons

import java.util.Date

data class ScratchcardGiftApprovalCode(
    val phoneNumber: String?,
    val nextTryAllowedAt: Date,
    val messageType: MessageType?,
) {
    enum class MessageType {
        PUSH,
        SMS,
    }
}
