package com.torletor.platform.cart.android.interval

enum class IntervalFormatPhase {
    CHECKOUT,
    ORDER_CREATED,
}
