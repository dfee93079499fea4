package com.torletor.platform.profile.analytics

enum class ProfileAnalyticsSource {
    DIRECT,
    START_PAGE,
    DEEP_LINK,
    MAIN_PAGE,
}
