package com.torletor.platform.profile.analytics

enum class LoyaltyRegistrationOpenSource {
    CARD1,
    MAIN_PAGE,
    ORDER_HISTORY,
    PROFILE,
    ZOO,
}
