package com.torletor.platform.cart.analytics

enum class PaymentMethodAnalyticsSource {
    PROFILE,
    CHECKOUT,
    CHECKOUT_STEP_3,
    HISTORY,
    ORDER_STATUS,
    ORDER,
    LENTA_PAY,
    CARD1,
    SUBSCRIPTIONS,
    EDIT_MODE,
    L_CHECKOUT,
    BOTTOM_SHEET,
    LP,
    REPEAT_PAYMENT;

    companion object {
        val CARD_ONE = CARD1
    }
}
