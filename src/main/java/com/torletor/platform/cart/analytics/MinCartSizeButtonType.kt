package com.torletor.platform.cart.analytics

enum class MinCartSizeButtonType {
    TO_CART,
    TO_DELIVERY
}
