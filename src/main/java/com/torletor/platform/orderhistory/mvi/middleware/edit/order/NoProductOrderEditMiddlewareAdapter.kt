/*
 * Turns the stages of the no-product order edit into effects for the order history screen by
 * implementing the OrderEditMiddlewareAdapter hooks. hasAnythingChanged compares only the two
 * action ids, and sendOrderEditStarted emits the Send effect. error and success each emit their
 * NoProduct result effect first, then a global snackbar depending on noChangesNeeded. success also
 * reports an analytics event for the last selected order before emitting anything.
 */
package com.torletor.platform.orderhistory.mvi.middleware.edit.order

import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderhistory.OrderHistoryAnalytics
import com.torletor.platform.orderhistory.OrdersHistoryGlobalSnackbar
import com.torletor.platform.orderhistory.mvi.FeedbackEffect
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.lastSelectedOrderFromList
import kotlinx.coroutines.flow.FlowCollector
import spay.payment.OrderEditMiddlewareAdapter

internal class NoProductOrderEditMiddlewareAdapter(
    private val oldActionId: Int?,
    private val newActionId: Int?,
    private val analytics: OrderHistoryAnalytics,
    private val errorTextFormatter: CartErrorTextFormatter
) : OrderEditMiddlewareAdapter<OrdersHistoryEffect, OrdersHistoryState>() {

    /**
     * Only the two constructor ids are compared, and state is ignored. Two nulls count as
     * unchanged, while null against 5 counts as changed.
     */
    override fun hasAnythingChanged(state: OrdersHistoryState) = oldActionId != newActionId

    override suspend fun sendOrderEditStarted(collector: FlowCollector<OrdersHistoryEffect>) {
        collector.emit(OrderEditingEffect.NoProduct.OrderEdit.Send)
    }

    override suspend fun error(
        collector: FlowCollector<OrdersHistoryEffect>,
        throwable: Throwable,
        noChangesNeeded: Boolean
    ) {
        // The result effect is emitted in every case, so the screen receives it even when no
        // snackbar follows.
        collector.emit(OrderEditingEffect.NoProduct.OrderEdit.Error(noChangesNeeded))
        // When noChangesNeeded is true the failure stays silent. Otherwise the formatter turns the
        // throwable into the snackbar text.
        if (noChangesNeeded) return
        collector.emit(
            FeedbackEffect.ShowOrderHistorySnackbar(
                OrdersHistoryGlobalSnackbar.ErrorMessage(
                    errorTextFormatter.getSnackbarErrorText(
                        throwable
                    )
                )
            )
        )
    }

    override suspend fun success(
        collector: FlowCollector<OrdersHistoryEffect>,
        state: OrdersHistoryState,
        noChangesNeeded: Boolean,
        updatedOrder: Order?
    ) {
        // Analytics is skipped when no order is selected. If the selected order is missing from
        // the list, orEmpty supplies the delivery type.
        state.lastSelectedOrderId?.let { editedOrderId ->
            val deliveryType = state.lastSelectedOrderFromList()?.deliveryType.orEmpty()
            analytics.editTypeOfReplacementSuccess(
                orderUuid = editedOrderId,
                oldDeliveryType = deliveryType
            )
        }

        // This is emitted after the analytics call and before any snackbar.
        collector.emit(OrderEditingEffect.NoProduct.OrderEdit.Success(noChangesNeeded))
        // The "changed" snackbar is only shown when the flag is set
        if (!noChangesNeeded) return
        collector.emit(
            FeedbackEffect.ShowOrderHistorySnackbar(
                OrdersHistoryGlobalSnackbar.NoProductChanged
            )
        )
    }
}
