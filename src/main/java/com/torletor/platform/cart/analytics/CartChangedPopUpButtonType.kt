package com.torletor.platform.cart.analytics

enum class CartChangedPopUpButtonType {
    CONTINUE,
    TO_CART,
    TO_DELIVERY,
    TO_PICKUP,
    TO_PICKUP_LOCATION,
    TO_CORRECT_ADDRESS;

    fun toAnalyticsNaming(): String = name.lowercase()
}
