package com.torletor.platform.cart.entity

enum class IntervalsMatchingScheme {
    BY_ID,
    BY_SLOT;

    companion object {
        val CHECKOUT = BY_ID
        val ORDER_DETAILS = BY_SLOT
    }
}
