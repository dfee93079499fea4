/*
 * Adapts the order-edit middleware to changing the delivery interval of the order selected in the
 * orders list. Start and error do not emit effects; they report progress and failure to the
 * delivery interval edit repository under the orders-history source. Both pass currentOrderId,
 * which is set only by hasAnythingChanged, so it is null until that has run. Success logs old and
 * new periods, asks the repository to close the screen, then emits a success effect and a pickup-
 * or delivery-specific snackbar.
 */
package com.torletor.platform.orderhistory.mvi.middleware.edit.order

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderhistory.OrderHistoryAnalytics
import com.torletor.platform.orderhistory.OrdersHistoryGlobalSnackbar
import com.torletor.platform.orderhistory.date.formatTime
import com.torletor.platform.orderhistory.mvi.FeedbackEffect
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.lastSelectedOrderFromList
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.FlowCollector
import spay.payment.OrderEditMiddlewareAdapter

internal class DeliveryIntervalsOrderEditMiddlewareAdapter(
    private val interval: DeliveryInterval?,
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val togglesRepository: TogglesRepository,
    private val analytics: OrderHistoryAnalytics,
    private val brandConfigProvider: BrandConfigProvider
) : OrderEditMiddlewareAdapter<OrdersHistoryEffect, OrdersHistoryState>() {

    /**
     * Holds the id stored by the latest hasAnythingChanged call, which may itself be null when no
     * order is selected.
     */
    private var currentOrderId: String? = null

    override suspend fun sendOrderEditStarted(collector: FlowCollector<OrdersHistoryEffect>) {
        with(collector) {
            deliveryIntervalEditRepository.setSaveInProgress(
                source = DELIVERY_INTERVAL_SOURCE,
                orderId = currentOrderId
            )
        }
    }

    override suspend fun success(
        collector: FlowCollector<OrdersHistoryEffect>,
        state: OrdersHistoryState,
        isModalOpen: Boolean,
        order: Order?
    ) {
        with(collector) {
            // Matches list items against lastSelectedOrderId; when no item matches, analytics is
            // skipped but the rest of success still runs.
            state.listState.ordersItemsState.items.firstOrNull { item ->
                item.order.id == state.lastSelectedOrderId
            }?.let {
                val orderDataItem = it.order
                // Every type other than "pickup" is reported as delivery, sent as "DELIVERY" after
                // uppercase below.
                val deliveryType = orderDataItem.deliveryType.let { deliveryType ->
                    when (deliveryType) {
                        "pickup" -> "pickup"
                        else -> "delivery"
                    }
                }
                // Each period joins the formatted bounds with "-"; a null bound is dropped, so one
                // bound gives a single time and no bounds give an empty string.
                analytics.editDeliveryTimeSuccess(
                    orderUuid = orderDataItem.id,
                    oldPeriod = listOfNotNull(
                        orderDataItem.deliveryTimeFrom?.formatTime(),
                        orderDataItem.deliveryTimeTo?.formatTime()
                    ).joinToString(separator = "-"),
                    oldDay = orderDataItem.deliveryDateStr.orEmpty(),
                    newPeriod = listOfNotNull(
                        interval?.timeFrom?.formatTime(),
                        interval?.timeTo?.formatTime()
                    ).joinToString(separator = "-"),
                    newDay = interval?.dateStr.orEmpty(),
                    deliveryTime = deliveryType.uppercase()
                )
            }
            // Falls back to the id cached by hasAnythingChanged when the selected order is no
            // longer found in the list.
            val orderId = state.lastSelectedOrderFromList()?.id ?: currentOrderId
            deliveryIntervalEditRepository.requestCloseScreen(
                isMovingToCheckout = true,
                source = DELIVERY_INTERVAL_SOURCE,
                orderId = orderId
            )
            val isPickup = state.lastSelectedOrderFromList()?.deliveryType == "pickup"
            emit(OrderEditingEffect.DeliveryIntervals.Success(interval = interval))
            emit(
                FeedbackEffect.ShowOrderHistorySnackbar(
                    if (isPickup) {
                        OrdersHistoryGlobalSnackbar.PickupIntervalSuccess
                    } else {
                        OrdersHistoryGlobalSnackbar.DeliveryIntervalSuccess
                    }
                )
            )
        }
    }

    override suspend fun error(collector: FlowCollector<OrdersHistoryEffect>, e: Throwable, silent: Boolean) {
        with(collector) {
            // The silent flag is passed as isNetworkFailure, and no effect is emitted on the
            // collector here.
            deliveryIntervalEditRepository.setSaveError(
                error = e,
                isNetworkFailure = silent,
                source = DELIVERY_INTERVAL_SOURCE,
                orderId = currentOrderId
            )
        }
    }

    override fun hasAnythingChanged(state: OrdersHistoryState): Boolean {
        val orderId = state.lastSelectedOrderFromList()?.id
        currentOrderId = orderId
        // Only a complete interval (with both bounds) counts as a change.
        val intervalChanged = if (interval?.timeFrom != null && interval.timeTo != null) {
            val selectedIntervalId = state.lastSelectedOrderFromList()?.let { selectedOrder ->
                state
                    .editState
                    .deliveryIntervalState
                    .selectedDeliveryIntervals[selectedOrder.id]
                    ?.id
            }
            selectedIntervalId != interval.id
        } else {
            false
        }

        val order = state.lastSelectedOrderFromList()
        order?.let {
            // Side effect only: resets the can-accept-early analytics state when brand config and
            // toggle both allow it and the order is a delivery that can accept early; the result
            // is unaffected.
            if (brandConfigProvider.cart().supportsCanAcceptEarlyOption &&
                togglesRepository.expCanAcceptEarly() &&
                it.canAcceptEarly &&
                it.deliveryType == "delivery"
            ) {
                analytics.resetStateCanAcceptEarly(it.id)
            }
        }

        return intervalChanged
    }
}
