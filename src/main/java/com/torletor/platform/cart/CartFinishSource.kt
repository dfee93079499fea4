package com.torletor.platform.cart

enum class CartFinishSource {
    CART,
    START_PAGE,
    OTHER_SCREEN
}
