package com.torletor.platform.cart.analytics

enum class PaymentBindingErrorSource {
    SDK,
    WEBVIEW,
    BACK,
    SBP,
    FRONT;

    companion object {
        val WEB_VIEW = WEBVIEW
    }
}
