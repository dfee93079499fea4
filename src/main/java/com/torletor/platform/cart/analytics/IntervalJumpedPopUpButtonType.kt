package com.torletor.platform.cart.analytics

enum class IntervalJumpedPopUpButtonType {
    CONTINUE
}

val IntervalJumpedPopUpButtonType.title: String
    get() = name.lowercase()
