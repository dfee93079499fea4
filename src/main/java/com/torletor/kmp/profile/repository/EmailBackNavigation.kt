package com.torletor.kmp.profile.repository

enum class EmailBackNavigation {
    NONE,
    BACK_TO_PROFILE,
    BACK_TO_MY_DATA,
    SETTINGS,
    SETTINGS_SHOW_BOTTOM_SHEET,
}
