package com.torletor.platform.loyalty.analytics.additional

enum class AchievementsSource {
    TAB,
    CHANGE_BUTTON,
    SELECT_BUTTON,
}
