package com.torletor.platform.cart.analytics

enum class RecommendationsShowSource {
    UNLIMITE_EMPTY_CART,
    UNLIMITE_CART,
    CART;

    companion object {
        val UNLIMIT_EMPTY_CART = UNLIMITE_EMPTY_CART
        val UNLIMIT_CART = UNLIMITE_CART
    }
}
