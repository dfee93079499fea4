package com.torletor.platform.cart.analytics

enum class CancelEditingSource {
    CART;

    fun toAnalyticsNaming(): String = name.lowercase()
}
