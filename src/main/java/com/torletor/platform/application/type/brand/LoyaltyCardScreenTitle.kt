package com.torletor.platform.application.type.brand

enum class LoyaltyCardScreenTitle {
    FULL,
    SHORT,
}
