package com.torletor.platform.cart.analytics

enum class BottomTypeSource {
    AGREE,
    CLOSE,
    SWIPE;

    val analyticsNaming: String
        get() = name.lowercase()
}
