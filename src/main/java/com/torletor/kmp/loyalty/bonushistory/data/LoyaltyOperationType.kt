package com.torletor.kmp.loyalty.bonushistory.data

enum class LoyaltyOperationType {
    ADD,
    RETURN,
    EXPIRATION,
    PAYMENT,
}
