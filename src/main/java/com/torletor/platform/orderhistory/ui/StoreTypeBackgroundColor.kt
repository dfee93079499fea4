package com.torletor.platform.orderhistory.ui

enum class StoreTypeBackgroundColor {
    MAIN_PRIMARY,
    ACCENT_GREEN,
    ACCENT_YELLOW,
    BACKGROUND_SECONDARY,
    WINE_GARAGE,
}
