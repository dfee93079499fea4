package com.torletor.platform.cart.analytics

enum class CartAnalyticsSource {
    EDITING_ADDRESS,
    CHANGE_RATES_POPUP,
    CHECKOUT_STEP_1,
    CHECKOUT_STEP_2,
    CHECKOUT_STEP_3,
    CHECKOUT,
    CART
}
