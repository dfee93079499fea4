package com.torletor.platform.cart.finish.mapper

enum class DeliveryDemand {
    NOT_ALLOWED,
    STANDARD_DEMAND,
    LOW_DEMAND,
    FREE,
    FREE_FULL
}
