package com.torletor.platform.cart.analytics

enum class RecommendationsShowSource {
    UNLIMIT_EMPTY_CART,
    UNLIMIT_CART,
    CART
}
