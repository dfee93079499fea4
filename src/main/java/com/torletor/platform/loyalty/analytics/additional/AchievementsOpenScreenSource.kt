package com.torletor.platform.loyalty.analytics.additional

enum class AchievementsOpenScreenSource {
    PROFILE,
    START_PAGE,
    CARD1,
}
