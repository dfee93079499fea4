package com.torletor.platform.profile.analytics

enum class ProfileSource(val value: String) {
    PROFILE("profile"),
    SETTINGS("settings"),
    DEEPLINK("deeplink"),
    GOALS("goals"),
    BUTTON_ON_PROFILE("button_on_profile"),
}
