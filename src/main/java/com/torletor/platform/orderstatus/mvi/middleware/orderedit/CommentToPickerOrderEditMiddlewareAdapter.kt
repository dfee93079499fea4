/*
 * Connects the picker comment edit on the order status screen to the shared order edit hooks. Each
 * stage is reported as a Comment.OrderEdit effect: Send when the edit starts, Success after the
 * analytics call, and Error carrying the failure. Both outcomes pass isRefreshOrderAfter on
 * unchanged.
 */
package com.torletor.platform.orderstatus.mvi.middleware.orderedit

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.mvi.toAnalyticsOrderType
import kotlinx.coroutines.flow.FlowCollector
import spay.payment.OrderEditMiddlewareAdapter

class CommentToPickerOrderEditMiddlewareAdapter(
    val cartAnalytics: CartAnalytics,
) : OrderEditMiddlewareAdapter<OrderStatusEffect, OrderStatusState>() {

    override suspend fun sendOrderEditStarted(effects: FlowCollector<OrderStatusEffect>) {
        effects.emit(OrderStatusEffect.Comment.OrderEdit.Send)
    }

    override suspend fun success(
        effects: FlowCollector<OrderStatusEffect>,
        state: OrderStatusState,
        isRefreshOrderAfter: Boolean,
        editedOrder: Order?,
    ) {
        cartAnalytics.editCommentPickerSuccess(
            source = OrdersSource.ORDER_STATUS,
            orderId = state.orderId,
            typeOrder = state.typeOrder.toAnalyticsOrderType()
        )
        effects.emit(OrderStatusEffect.Comment.OrderEdit.Success(isRefreshOrderAfter))
    }

    override suspend fun error(
        effects: FlowCollector<OrderStatusEffect>,
        error: Throwable,
        isRefreshOrderAfter: Boolean,
    ) {
        effects.emit(OrderStatusEffect.Comment.OrderEdit.Error(error, isRefreshOrderAfter))
    }

    override fun tryToChangeAddress(effect: OrderStatusEffect): Boolean =
        effect is OrderStatusEffect.Address.Apply

    /**
     * Compares the unsaved comment with the order's buyer note. No unsaved text gives false, and a
     * note absent from the order gives true. Otherwise the result is whether they differ: unsaved
     * "ring twice" against saved "ring twice" gives false.
     */
    override fun hasAnythingChanged(state: OrderStatusState): Boolean {
        val orderComment = state.order?.orderBuyerNote
        val currentComment = state.commentState.unsavedComment

        return when {
            currentComment == null -> false
            orderComment == null -> true
            else -> currentComment != orderComment
        }
    }
}
