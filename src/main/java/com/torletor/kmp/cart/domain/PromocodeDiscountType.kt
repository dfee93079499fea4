package com.torletor.kmp.cart.domain

enum class PromocodeDiscountType {
    PERCENT,
    ABSOLUTE,
}
