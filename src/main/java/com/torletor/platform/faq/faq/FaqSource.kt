package com.torletor.platform.faq.faq

enum class FaqSource {
    FAQ,
    SBP,
    PROFILE,
    ORDER_DETAILS,
    ORDER_HISTORY,
    ORDER_STATUS,
    SUBSCRIPTIONS,
    LOYALTY,
    ZOO_CLUB,
    DISCOVERY_CLUB,
    BONUS_HISTORY,
    DEEPLINK,
    ONBOARDING,
}
