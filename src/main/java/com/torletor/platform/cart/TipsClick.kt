package com.torletor.platform.cart

enum class TipsClick {
    PICKER,
    COURIER,
    IN_APP
}
