package com.torletor.platform.application.type.brand

enum class BonusBalanceSubtitlePolicy {
    GAME_AND_STAMPS,
    PAYMENT_PERCENT,
}
