package com.torletor.platform.cart.entity.analytics

enum class ClosedBy {
    SWIPE,
    CLOSE,
    BUTTON_CLOSE,
    AGGRY
}
