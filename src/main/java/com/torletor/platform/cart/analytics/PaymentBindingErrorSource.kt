package com.torletor.platform.cart.analytics

enum class PaymentBindingErrorSource {
    SDK,
    WEB_VIEW,
    BACK,
    SBP,
    FRONT
}
