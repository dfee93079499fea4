package com.torletor.platform.cart.android

enum class PaymentApiErrorCode {
    RECURRENT_DISABLED,
    NOT_ALLOWED_ONLINE,
    BINDING_DISABLED,
    B2B_DISABLED,
    PAYMENT_DISABLED,
    ORDER_CANCELED,
    JRPC_9999,
    UNKNOWN,
}
