/*
 * Holds the outcome posted when the interval picker finishes: either a chosen interval or no
 * choice. Each carries a source and an order id, so consumeIntervalResultFor can match it to the
 * right screen.
 */
package com.torletor.platform.cart.deliveryinterval

import com.torletor.platform.cart.entity.DeliveryInterval

sealed interface DeliveryIntervalEditResult {
    val source: DeliveryIntervalArguments.Source
    val orderId: String?

    data class IntervalSelected(
        val interval: DeliveryInterval?,
        val isIntervalJumped: Boolean,
        override val source: DeliveryIntervalArguments.Source,
        override val orderId: String?,
        val closeScreenOnConsume: Boolean,
    ) : DeliveryIntervalEditResult

    data class IntervalNotSelected(
        val isIntervalJumped: Boolean,
        override val source: DeliveryIntervalArguments.Source,
        override val orderId: String?,
    ) : DeliveryIntervalEditResult
}
