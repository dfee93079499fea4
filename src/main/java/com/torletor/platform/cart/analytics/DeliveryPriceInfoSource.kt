package com.torletor.platform.cart.analytics

enum class DeliveryPriceInfoSource {
    CART,
    MAIN_PAGE
}
