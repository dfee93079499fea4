package com.torletor.kmp.bonushistory.analytics

enum class BonusHistoryOpenSource {
    CARD1,
    PROFILE,
    ORDER_DETAILS,
    DEEPLINK,
    STAMPS_ITEMS,
}
