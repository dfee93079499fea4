package com.torletor.platform.lentapay.payment.types

enum class PaymentTypeTab(val tabIndex: Int) {
    DELIVERY(0),
    LENTA_PAY(1),
}
