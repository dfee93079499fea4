/*
 * Adapts the shared order-edit flow to the no-product replacement setting on order details. An
 * edit counts as a change only when the action id differs, and each stage (start, success, error)
 * becomes a NoProduct.OrderEdit effect emitted to the caller's collector. On success it also logs
 * a replacement analytics event.
 */
package com.torletor.platform.orderdetails.mvi.middleware.orderedit

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.FlowCollector
import spay.payment.OrderEditMiddlewareAdapter

class NoProductOrderEditMiddlewareAdapter(
    val oldActionId: Int?,
    val newActionId: Int?,
    val cartAnalytics: CartAnalytics
) : OrderEditMiddlewareAdapter<OrderDetailsEffect, OrderDetailsState>() {

    /**
     * The state is ignored and only the two ids are compared, so two nulls count as unchanged.
     */
    override fun hasAnythingChanged(state: OrderDetailsState): Boolean = oldActionId != newActionId

    override suspend fun sendOrderEditStarted(collector: FlowCollector<OrderDetailsEffect>) {
        collector.emit(OrderDetailsEffect.NoProduct.OrderEdit.Send)
    }

    override suspend fun success(
        collector: FlowCollector<OrderDetailsEffect>,
        state: OrderDetailsState,
        isLimitedOrder: Boolean,
        editedOrder: Order?
    ) {
        // With no order in the state the analytics call is skipped, but the success effect below
        // is still emitted.
        state.order?.let {
            cartAnalytics.editTypeOfReplacementSuccess(
                source = OrdersSource.ORDER_DETAILS,
                orderId = it.id,
                typeOfReplacement = it.deliveryType.orEmpty()
            )
        }
        // The wasChanged flag carries isLimitedOrder as given.
        collector.emit(OrderDetailsEffect.NoProduct.OrderEdit.Success(wasChanged = isLimitedOrder))
    }

    override suspend fun error(
        collector: FlowCollector<OrderDetailsEffect>,
        throwable: Throwable,
        isLimitedOrder: Boolean
    ) {
        // The isLimitedOrder value is passed through as isInappropriateException, alongside the
        // original throwable.
        collector.emit(
            OrderDetailsEffect.NoProduct.OrderEdit.Error(
                isInappropriateException = isLimitedOrder,
                throwable = throwable
            )
        )
    }
}
