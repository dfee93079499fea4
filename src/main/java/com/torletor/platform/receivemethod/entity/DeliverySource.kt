package com.torletor.platform.receivemethod.entity

enum class DeliverySource {
    ADDRESSLIST,
    CART,
    CHECKOUT,
    CHECKOUT_STEP_2,
    MAIN,
    MAP,
    START_PAGE,
}
