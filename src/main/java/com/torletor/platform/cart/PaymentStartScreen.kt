package com.torletor.platform.cart

enum class PaymentStartScreen {
    Profile,
    CartToCheckout,
    Checkout,
    CheckoutToStep3,
    OrderHistory,
    OrderStatus,
    OrderCard,
    OneCard,
    LentaPay,
    Subscriptions,
    EditPaymentMethodOnly,
    AddPaymentMethodOnly,
    ChangePaymentMethodOnly,
    DeletePaymentMethodOnly;

    companion object {
        val PROFILE = Profile
        val CHECKOUT = Checkout
        val CHECKOUT_ON_ORDER_CREATE = CartToCheckout
        val CHECKOUT_STEP_3 = CheckoutToStep3
        val HISTORY = OrderHistory
        val ORDER_STATUS = OrderStatus
        val ORDER = OrderCard
        val CARD_ONE = OneCard
        val LENTA_PAY = LentaPay
        val SUBSCRIPTIONS = Subscriptions
        val ORDER_EDIT = ChangePaymentMethodOnly
        val ORDER_EDIT_HISTORY = OrderHistory
        val ORDER_EDIT_STATUS = OrderStatus
        val ORDER_EDIT_DETAILS = OrderCard
        val CART_ONLINE = CartToCheckout
        val CART_PICKING = CartToCheckout
        val CART_ONLINE_PAYMENT = CartToCheckout
    }
}
