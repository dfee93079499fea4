package com.torletor.platform.loyalty.analytics.additional

enum class LoyaltyNavToTutorialSource {
    ACHIEVMENTS,
    CATEGORIES,
}
