package com.torletor.platform.cart.analytics

enum class PaymentTypeAnalytic {
    RECURRENT,
    SBP_RECURRENT,
    TALDAVEL,
    YA_PAY,
    GOOGLE_PAY_RECURRENT,
    CARD
}
