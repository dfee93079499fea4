package com.torletor.platform.loyalty.analytics.additional

enum class TutorialSource {
    CLOSE_BUTTON,
    BUTTON,
}
