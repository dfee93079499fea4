package com.torletor.platform.cart

enum class PaymentStartScreen {
    PROFILE,
    CHECKOUT_ON_ORDER_CREATE,
    CHECKOUT,
    CHECKOUT_STEP_3,
    HISTORY,
    ORDER_STATUS,
    ORDER,
    CARD_ONE,
    LENTA_PAY,
    SUBSCRIPTIONS,
    EditPaymentMethodOnly,
    AddPaymentMethodOnly,
    ORDER_EDIT,
    DeletePaymentMethodOnly,
    ORDER_EDIT_HISTORY,
    ORDER_EDIT_STATUS,
    ORDER_EDIT_DETAILS,
}
