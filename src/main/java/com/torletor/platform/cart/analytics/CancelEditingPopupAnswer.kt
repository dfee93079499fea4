package com.torletor.platform.cart.analytics

enum class CancelEditingPopupAnswer {
    CANCEL_SUCCESS,
    NOT_CANCEL;

    val analyticsValue: String
        get() = name.lowercase()
}
