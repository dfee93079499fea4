package com.torletor.platform.cart.analytics

enum class ViewDeliveryIntervalsSource {
    CHECKOUT,
    CHEKCOUT_STEP_2,
    POPUP_DELIVERY_CHANGED,
    ORDER_CANCEL,
    ORDER_STATUS,
    ORDER_DETAILS,
    ORDERS_HISTORY;

    fun toAnalyticsNaming(): String = name.lowercase()
}
