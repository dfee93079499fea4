package com.torletor.platform.cart.entity

enum class PromocodeDiscountType {
    PERCENT,
    ABSOLUTE
}
