package com.torletor.platform.profile.userEmail

enum class BackNavigation {
    SETTINGS_SHOW_BOTTOM_SHEET,
    SETTINGS,
    BACK_TO_MY_DATA,
    BACK_TO_PROFILE,
    BACK_TO_PRODUCT,
    BACK_FROM_SETTINGS,
    BACK_TO_SETTINGS_AFTER_EMAIL,
    BACK_TO_SETTINGS_AFTER_SMS,
    NONE,
}
