package com.torletor.platform.cart.analytics

enum class ShipmentTimePressedSource {
    CHECKOUT,
    CHECKOUT_STEP_2,
    POPUP_DELIVERY_CHANGED;

    fun toAnalyticsNaming(): String = name.lowercase()
}
