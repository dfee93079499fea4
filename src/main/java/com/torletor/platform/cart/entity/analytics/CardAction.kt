package com.torletor.platform.cart.entity.analytics

enum class CardAction {
    CATALOG,
    CART,
    UNKNOWN
}
