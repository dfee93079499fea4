package com.torletor.platform.cart.order.cancel.mapper

enum class CancellationReasonCategory {
    UNSUITABLE_PICKUP_TIME,
    UNSUITABLE_DELIVERY_TIME,
    FORGOT_TO_ADD_SOMETHING,
    OTHER
}
