package com.torletor.kmp.faq.list.mvi

enum class FaqTopic {
    GENERAL,
    LOYALTY,
    SBP,
    SUBSCRIPTIONS,
    ZOO_CLUB,
    DISCOVERY_CLUB,
    REFERRAL_PROMOCODE,
}
