package com.torletor.platform.cart.entity

enum class IntervalsMatchingScheme {
    CHECKOUT,
    ORDER_DETAILS,
    BY_ID,
    BY_SLOT
}
