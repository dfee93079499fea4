package com.torletor.platform.cart.android.payment.middleware

enum class CardAdditionSource {
    CHECKOUT,
    LENTA_PAY,
    NEW_CARD,
}
