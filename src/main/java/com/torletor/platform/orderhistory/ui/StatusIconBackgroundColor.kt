package com.torletor.platform.orderhistory.ui

enum class StatusIconBackgroundColor {
    MAIN_ERROR,
    MAIN_PRIMARY,
    MAIN_INFO,
    MAIN_WARNING,
    MAIN_SUCCESS,
    BACKGROUND_SECONDARY,
    PLATFORM_WINE_GARAGE,
}
