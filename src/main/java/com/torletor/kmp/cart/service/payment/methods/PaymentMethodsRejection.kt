package com.torletor.kmp.cart.service.payment.methods

enum class PaymentMethodsRejection {
    CLOSED,
    STALE_SESSION,
}
