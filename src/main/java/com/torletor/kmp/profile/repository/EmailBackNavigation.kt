package com.torletor.kmp.profile.repository

enum class EmailBackNavigation {
    NONE,
    BACK_TO_PROFILE,
    BACK_TO_MY_DATA,
    SETTINGS,
    SETTINGS_SHOW_BOTTOM_SHEET,
    BACK_TO_PRODUCT,
    BACK_FROM_SETTINGS,
    BACK_TO_SETTINGS_AFTER_EMAIL,
    BACK_TO_SETTINGS_AFTER_SMS,
}
