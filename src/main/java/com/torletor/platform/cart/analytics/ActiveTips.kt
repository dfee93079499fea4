package com.torletor.platform.cart.analytics

enum class ActiveTips {
    NONE,
    PICKER,
    COURIER,
    PICKER_AND_COURIER
}
