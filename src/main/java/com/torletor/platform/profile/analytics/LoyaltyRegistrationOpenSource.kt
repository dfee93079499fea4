package com.torletor.platform.profile.analytics

enum class LoyaltyRegistrationOpenSource {
    CARD,
    MAIN_PAGE,
    ORDER_HISTORY,
    PROFILE,
    ZOO,
}
