package com.torletor.kmp.loyalty.bonushistory.data

enum class LoyaltyOperationDirection {
    ACCRUAL,
    WRITE_OFF,
}
