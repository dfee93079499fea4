package com.torletor.platform.availableDiscounts

enum class AvailableDiscountsSource {
    CATALOG,
    CART,
    NONE,
}
