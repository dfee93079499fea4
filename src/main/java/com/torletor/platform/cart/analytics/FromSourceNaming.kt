package com.torletor.platform.cart.analytics

enum class FromSourceNaming {
    CHECKOUT,
    ORDER_CREATION_STEP_2,
    ORDER_DETAILS,
    ORDER_STATUS,
    ORDERS_HISTORY,
    ORDER_CANCEL,
    POPUP_DELIVERY_CHANGED
}
