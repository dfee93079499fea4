package com.torletor.platform.cart.android.interval

enum class UlybkaCheckoutIntervalKind {
    PICKUP_EXPRESS,
    PICKUP_SCHEDULED,
    DELIVERY_EXPRESS,
    DELIVERY_SCHEDULED,
}
