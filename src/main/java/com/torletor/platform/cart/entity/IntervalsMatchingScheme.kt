package com.torletor.platform.cart.entity

enum class IntervalsMatchingScheme {
    CHECKOUT,
    BY_SLOT
}
