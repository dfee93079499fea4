package com.torletor.platform.cart.checkout.mapper

enum class PaymentColors {
    SBER,
    SBP,
    STANDARD
}
