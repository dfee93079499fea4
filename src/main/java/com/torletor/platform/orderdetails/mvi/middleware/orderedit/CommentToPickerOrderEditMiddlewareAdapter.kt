/*
 * These are the order-edit callbacks for the buyer's comment to the picker, and they keep no state
 * of their own. A change is reported only when an unsaved comment differs from the order's saved
 * note. Send is emitted at start and Error on failure. On success, analytics for the state's order
 * is logged and then Success is emitted.
 */
package com.torletor.platform.orderdetails.mvi.middleware.orderedit

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.FlowCollector
import spay.payment.OrderEditMiddlewareAdapter

internal class CommentToPickerOrderEditMiddlewareAdapter(
    private val cartAnalytics: CartAnalytics,
) : OrderEditMiddlewareAdapter<OrderDetailsEffect, OrderDetailsState>() {

    /**
     * If unsaved is "ring twice" and the note is null, the result is true. If the note is also
     * "ring twice", it is false. If unsaved is null, it is false whatever the note. With no order
     * in state, any unsaved comment counts as a change.
     */
    override fun hasAnythingChanged(state: OrderDetailsState): Boolean {
        return state.commentState.unsavedComment?.takeIf { comment ->
            state.order?.orderBuyerNote.let { it == null || comment != it }
        } != null
    }

    override suspend fun sendOrderEditStarted(collector: FlowCollector<OrderDetailsEffect>) {
        collector.emit(OrderDetailsEffect.Comment.OrderEdit.Send)
    }

    override suspend fun error(collector: FlowCollector<OrderDetailsEffect>, throwable: Throwable, isVirtualOrder: Boolean) {
        collector.emit(OrderDetailsEffect.Comment.OrderEdit.Error(isVirtualOrder, throwable))
    }

    override suspend fun success(
        collector: FlowCollector<OrderDetailsEffect>,
        state: OrderDetailsState,
        isVirtualOrder: Boolean,
        order: Order?,
    ) {
        // Nothing is logged without an order in state, and a null delivery type is sent as an
        // empty string.
        state.order?.let {
            cartAnalytics.editCommentPickerSuccess(
                source = OrdersSource.ORDER_DETAILS,
                orderId = it.id,
                typeOrder = it.deliveryType.orEmpty()
            )
        }
        collector.emit(OrderDetailsEffect.Comment.OrderEdit.Success(isVirtualOrder))
    }
}
