package com.torletor.platform.cart.checkout

enum class CheckoutStep {
    SETTINGS,
    ADDRESS_AND_TIME,
    PAYMENT,
    SUMMARY
}
