package com.torletor.platform.cart.analytics

enum class ResetCanAcceptEarlyReasonType {
    CHANGE_INTERVAL_CHECKOUT,
    CHANGE_INTERVAL_EDIT,
    CHANGE_INTERVAL_PURCHASE;

    val analyticsValue: String
        get() = name.lowercase()
}
