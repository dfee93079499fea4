package com.torletor.platform.cart.analytics

enum class OrderDetailsSource {
    EDIT_ORDER,
    ORDER_DETAILS,
    ORDER_STATUS,
    HISTORY;
}
