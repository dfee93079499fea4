/*
 * Defines a shared store for delivery-interval editing: a StateFlow of screen states, plus a
 * one-slot pending result announced through a counter flow. Most calls take a source and an order
 * id, so consumers can ignore events meant for another screen or order.
 */
package com.torletor.platform.cart.deliveryinterval

import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.DeliveryIntervalNearestDetails

import kotlinx.coroutines.flow.StateFlow

interface DeliveryIntervalEditRepository {
    val editState: StateFlow<DeliveryIntervalEditState>
    /**
     * The counter changes each time a result is posted. Observers then call
     * consumeIntervalResultFor to take that result.
     */
    val intervalResultSignal: StateFlow<Long>

    fun setIntervalsLoaded(
        intervals: List<DeliveryInterval>?,
        nearestIntervalDetails: DeliveryIntervalNearestDetails.IntervalShortDetailsItem?,
        source: DeliveryIntervalArguments.Source,
        orderId: String?,
    )

    fun setIntervalsLoadError(error: Throwable, source: DeliveryIntervalArguments.Source, orderId: String?)

    fun setIntervalSelected(
        interval: DeliveryInterval?,
        isIntervalJumped: Boolean,
        source: DeliveryIntervalArguments.Source,
        orderId: String?,
        closeScreenOnConsume: Boolean,
    )

    fun setIntervalNotSelected(
        isIntervalJumped: Boolean,
        source: DeliveryIntervalArguments.Source,
        orderId: String?,
    )

    /**
     * Returns the pending result only when both its source and its order id match, and clears it
     * in that case. Otherwise it returns null.
     */
    fun consumeIntervalResultFor(
        source: DeliveryIntervalArguments.Source,
        orderId: String?
    ): DeliveryIntervalEditResult?

    fun setSaveInProgress(source: DeliveryIntervalArguments.Source, orderId: String?)
    fun setSaveError(
        error: Throwable,
        isNetworkFailure: Boolean,
        source: DeliveryIntervalArguments.Source,
        orderId: String?
    )

    fun requestCloseScreen(
        isMovingToCheckout: Boolean,
        source: DeliveryIntervalArguments.Source,
        orderId: String?
    )

    fun reset()
}
