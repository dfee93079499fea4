/*
 * Models the delivery interval edit screen as a closed set of states, so a `when` over them can be
 * exhaustive. Every state except Idle carries the screen's source and an optional order id, so a
 * handler can act on any state without extra context.
 */
package com.torletor.platform.cart.deliveryinterval

import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.DeliveryIntervalNearestDetails

sealed class DeliveryIntervalEditState {

    /**
     * Single shared instance; as a data object it compares equal to itself and prints as its name.
     */
    data object Idle : DeliveryIntervalEditState()

    data class SaveInProgress(
        val source: DeliveryIntervalArguments.Source,
        val orderId: String?,
    ) : DeliveryIntervalEditState()

    data class SaveError(
        val throwable: Throwable,
        val isInappropriateException: Boolean,
        val source: DeliveryIntervalArguments.Source,
        val orderId: String?,
    ) : DeliveryIntervalEditState()

    data class CloseScreen(
        val intervalSelected: Boolean,
        val source: DeliveryIntervalArguments.Source,
        val orderId: String?,
    ) : DeliveryIntervalEditState()

    data class IntervalsLoaded(
        val intervals: List<DeliveryInterval>,
        val intervalJumped: DeliveryIntervalNearestDetails.IntervalShortDetailsItem?,
        val source: DeliveryIntervalArguments.Source,
        val orderId: String?,
    ) : DeliveryIntervalEditState()

    data class IntervalsLoadError(
        val throwable: Throwable,
        val source: DeliveryIntervalArguments.Source,
        val orderId: String?,
    ) : DeliveryIntervalEditState()

}
