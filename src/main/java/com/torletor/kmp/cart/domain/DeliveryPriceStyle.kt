package com.torletor.kmp.cart.domain

enum class DeliveryPriceStyle(val serverValue: String) {
    BLUE("blue"),
    GREEN("green"),
    ORANGE("orange"),
    GRAY("gray"),
    UNSPECIFIED(""),
}
