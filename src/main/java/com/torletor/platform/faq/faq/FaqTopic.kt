package com.torletor.platform.faq.faq

enum class FaqTopic {
    GENERAL,
    LOYALTY,
    SBP,
    SUBSCRIPTIONS,
    ZOO_CLUB,
    DISCOVERY_CLUB,
    REFERRAL_PROMOCODE,
}
