package com.torletor.platform.loyalty.analytics.additional

enum class TutorialOpenScreenSource {
    ACHIEVMENTS,
    CATEGORIES,
}
