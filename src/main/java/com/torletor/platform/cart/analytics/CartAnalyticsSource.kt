package com.torletor.platform.cart.analytics

enum class CartAnalyticsSource {
    ADDRESS_EDITING,
    CHANGE_RATES_POPUP,
    CHECKOUT_STEP_1,
    CHECKOUT_STEP_2,
    CHECKOUT_STEP_3,
    CHECKOUT,
    CART;

    companion object {
        val EDITING_ADDRESS = ADDRESS_EDITING
        val POPUP_DELIVERY_CHANGED = CHANGE_RATES_POPUP
    }
}
