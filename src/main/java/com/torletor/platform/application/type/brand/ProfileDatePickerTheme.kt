package com.torletor.platform.application.type.brand

enum class ProfileDatePickerTheme {
    DEFAULT,
    LENTA,
    MONETKA,
    UTKONOS,
}
