package com.torletor.kmp.loyalty.bonushistory.data

enum class LoyaltyHistoryFilter {
    ALL,
    INCOME,
    WITHDRAWAL,
}
