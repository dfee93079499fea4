package com.torletor.platform.cart.analytics

enum class PaymentTypeAnalytic {
    RECURRENT,
    SBP_RECURRENT,
    SBER_PAY,
    YA_PAY,
    GOOGLE_PAY_RECURRENT,
    CARD;

    companion object {
        val TALDAVEL = SBER_PAY
        val YANDEX_PAY = YA_PAY
    }
}
