/*
 * These are the order-edit callbacks for the delivery interval captured at construction.
 * hasAnythingChanged must run first. It stores the state's order id in currentOrderId, which
 * sendOrderEditStarted and error pass to the repository because they receive no state. It may also
 * log a can-accept-early reset. On success it logs the old and new intervals, asks the repository
 * to close the screen and emits Success with the interval.
 */
package com.torletor.platform.orderdetails.mvi.middleware.orderedit

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.ResetCanAcceptEarlyReasonType
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderdetails.date.formatTime
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.FlowCollector
import spay.payment.OrderEditMiddlewareAdapter

internal class DeliveryIntervalsOrderEditMiddlewareAdapter(
    private val interval: DeliveryInterval?,
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val togglesRepository: TogglesRepository,
    private val cartAnalytics: CartAnalytics,
    private val brandConfigProvider: BrandConfigProvider,
) : OrderEditMiddlewareAdapter<OrderDetailsEffect, OrderDetailsState>() {

    /**
     * Null until hasAnythingChanged runs, and null again if that state had no order.
     */
    private var currentOrderId: String? = null

    override fun hasAnythingChanged(state: OrderDetailsState): Boolean {
        currentOrderId = state.order?.id
        // A change needs an interval with both times set and an id that differs from the state's
        // interval. A new id of 7 against a state id of 5 gives true, and against 7 gives false. A
        // null interval or a missing time gives false.
        val hasNewInterval = interval?.takeIf {
            it.timeFrom != null && it.timeTo != null
        }?.run {
            state.deliveryIntervalState.interval?.id != id
        } ?: false
        // The reset is logged whenever these checks pass, even when hasNewInterval is false. It
        // can be logged again on each call.
        state.order?.let { order ->
            if (brandConfigProvider.cart().supportsCanAcceptEarlyOption &&
                togglesRepository.expCanAcceptEarly() &&
                order.canAcceptEarly &&
                order.deliveryType == "delivery"
            ) {
                cartAnalytics.resetStateCanAcceptEarly(
                    cartId = order.id,
                    reason = ResetCanAcceptEarlyReasonType.CHANGE_INTERVAL_EDIT,
                )
            }
        }
        return hasNewInterval
    }

    override suspend fun sendOrderEditStarted(collector: FlowCollector<OrderDetailsEffect>) {
        deliveryIntervalEditRepository.setSaveInProgress(DELIVERY_INTERVAL_SOURCE, currentOrderId)
    }

    override suspend fun error(collector: FlowCollector<OrderDetailsEffect>, throwable: Throwable, isVirtualOrder: Boolean) {
        deliveryIntervalEditRepository.setSaveError(throwable, isVirtualOrder, DELIVERY_INTERVAL_SOURCE, currentOrderId)
    }

    override suspend fun success(
        collector: FlowCollector<OrderDetailsEffect>,
        state: OrderDetailsState,
        isVirtualOrder: Boolean,
        order: Order?,
    ) {
        // Each time range joins only its non-null formatted ends with a dash, so one missing end
        // leaves a single time. Any deliveryType other than "pickup", null included, is logged as
        // DELIVERY.
        state.order?.let { order ->
            val orderType = when (order.deliveryType) {
                "pickup" -> OrderStatusState.TypeOrder.PICKUP
                else -> OrderStatusState.TypeOrder.DELIVERY
            }
            cartAnalytics.editDeliveryTimeSuccess(
                order.id,
                OrdersSource.ORDER_DETAILS,
                arrayOf(
                    order.deliveryTimeFrom?.let { formatTime(it) },
                    order.deliveryTimeTo?.let { formatTime(it) },
                ).filterNotNull().joinToString("-"),
                order.deliveryDateStr.orEmpty(),
                arrayOf(
                    interval?.timeFrom?.let { formatTime(it) },
                    interval?.timeTo?.let { formatTime(it) },
                ).filterNotNull().joinToString("-"),
                interval?.dateStr.orEmpty(),
                orderType.name,
            )
        }

        // orderId prefers the order in this state and falls back to the id recorded by
        // hasAnythingChanged.
        deliveryIntervalEditRepository.requestCloseScreen(
            isMovingToCheckout = true,
            source = DELIVERY_INTERVAL_SOURCE,
            orderId = state.order?.id ?: currentOrderId,
        )
        collector.emit(OrderDetailsEffect.DeliveryIntervals.Success(interval))
    }
}
