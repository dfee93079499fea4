package com.torletor.platform.cart.analytics

enum class PaymentBindingErrorType {
    CANCELED_BY_USER,
    SERVICE;
}
