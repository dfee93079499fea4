package com.torletor.platform.cart.analytics

enum class OrderCancelEditAnalyticsSource {
    CANCEL_BUTTON,
    CANCEL_TIP;

    fun toAnalyticsNaming(): String = name.lowercase()
}
