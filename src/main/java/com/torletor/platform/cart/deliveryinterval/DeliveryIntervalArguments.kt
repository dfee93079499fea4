package com.torletor.platform.cart.deliveryinterval

import java.util.Date

data class DeliveryIntervalArguments(
    val source: Source,
    val selectedAddressId: String?,
    val selectedIntervalId: String?,
    val deliveryType: String?,
    val nearestIntervalJumpedId: String?,
    val orderId: String?,
    val selectedIntervalJumpedDay: Date?,
    val isIntervalJumped: Boolean,
    val canAcceptEarlyEnabled: Boolean
) {

    enum class Source {
        CHECKOUT,
        CHECKOUT_STEP_2,
        ORDERS_HISTORY,
        ORDER_CANCEL,
        ORDER_CHECKOUT_ACTIVITY,
        ORDER_DETAILS,
        ORDER_STATUS,
        POPUP_DELIVERY_CHANGED
    }
}
