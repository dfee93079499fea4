package com.torletor.platform.cart.analytics

enum class DeliveryPriceInfoSource {
    CART,
    MAIN_PAGE;

    fun toAnalyticsNaming(): String = name.lowercase()
}
