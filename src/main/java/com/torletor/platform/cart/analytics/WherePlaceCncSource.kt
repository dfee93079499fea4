package com.torletor.platform.cart.analytics

enum class WherePlaceCncSource {
    POPUP_ABOUT_ORDER,
    ORDER_DETAILS,
    ORDERS_HISTORY,
    ABOUT_PICKUP
}
