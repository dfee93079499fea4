package com.torletor.platform.loyalty.achievements.entity

enum class WhereComeFromToAchievements {
    PROFILE,
    START_PAGE,
    CARD_1,
}
