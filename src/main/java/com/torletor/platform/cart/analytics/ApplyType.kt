package com.torletor.platform.cart.analytics

enum class ApplyType {
    BY_USER,
    AUTOFILL,
    AUTO,
    SELF;

    val analyticsNaming: String
        get() = name.lowercase()
}
