/*
 * Maps each order type to its lowercase analytics string.
 */
package com.torletor.platform.orderstatus.mvi

fun OrderStatusState.TypeOrder.toAnalyticsOrderType(): String = when (this) {
    OrderStatusState.TypeOrder.DELIVERY -> "delivery"
    OrderStatusState.TypeOrder.PICKUP -> "pickup"
}
