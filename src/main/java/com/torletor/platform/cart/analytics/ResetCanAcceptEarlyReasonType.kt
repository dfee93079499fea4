package com.torletor.platform.cart.analytics

enum class ResetCanAcceptEarlyReasonType {
    CHANGE_INTERVAL_CHECKOUT,
    CHANGE_INTERVAL_PURCHASE,
    CHANGE_INTERVAL_EDIT;

    val analyticsValue: String
        get() = name.lowercase()
}
