package com.torletor.platform.cart.analytics

enum class ShipmentTimePressedButtonSource {
    CHANGE_DELIVERY_TYPE,
    OTHER
}
