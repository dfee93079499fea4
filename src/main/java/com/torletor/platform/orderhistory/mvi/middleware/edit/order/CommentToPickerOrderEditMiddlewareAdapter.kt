/*
 * Adapts the generic order-edit middleware to comment edits: it turns start, success and error
 * callbacks into effects emitted on the collector, and decides whether the edit differs from the
 * saved note. On success it logs analytics when an order is selected, emits a success effect
 * carrying the modal flag, and adds a confirmation snackbar only when the modal is open. On error
 * it emits an error effect and, unless the error is silent, a snackbar with formatted error text.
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
import com.torletor.platform.orderhistory.mvi.lastSelectedEditableOrderDataItemFromEdit
import com.torletor.platform.orderhistory.mvi.lastSelectedOrderFromList
import kotlinx.coroutines.flow.FlowCollector
import spay.payment.OrderEditMiddlewareAdapter

internal class CommentToPickerOrderEditMiddlewareAdapter(
    private val analytics: OrderHistoryAnalytics,
    private val errorTextFormatter: CartErrorTextFormatter
) : OrderEditMiddlewareAdapter<OrdersHistoryEffect, OrdersHistoryState>() {

    override suspend fun sendOrderEditStarted(collector: FlowCollector<OrdersHistoryEffect>) {
        with(collector) {
            emit(OrderEditingEffect.Comment.OrderEdit.Send)
        }
    }

    override suspend fun success(
        collector: FlowCollector<OrdersHistoryEffect>,
        state: OrdersHistoryState,
        isModalOpen: Boolean,
        order: Order?
    ) {
        with(collector) {
            state.lastSelectedOrderId?.let { orderId ->
                analytics.editCommentPickerSuccess(
                    orderUuid = orderId,
                    comment = state.lastSelectedOrderFromList()?.deliveryType.orEmpty()
                )
            }
            emit(
                OrderEditingEffect.Comment.OrderEdit.Success(isModalOpen)
            )
            // With the modal closed only the success effect is emitted; the comment-sent snackbar
            // appears only for an open modal.
            if (!isModalOpen) return
            emit(FeedbackEffect.ShowOrderHistorySnackbar(OrdersHistoryGlobalSnackbar.CommentSent))
        }
    }

    override suspend fun error(collector: FlowCollector<OrdersHistoryEffect>, e: Throwable, silent: Boolean) {
        with(collector) {
            emit(OrderEditingEffect.Comment.OrderEdit.Error(silent))
            // A silent failure stops after the error effect, so no error text is formatted and no
            // snackbar is shown.
            if (silent) return
            emit(
                FeedbackEffect.ShowOrderHistorySnackbar(
                    OrdersHistoryGlobalSnackbar.ErrorMessage(errorTextFormatter.getSnackbarErrorText(e))
                )
            )
        }
    }

    // Changed when there is an unsaved comment and it differs from the note saved on the selected order.
    override fun hasAnythingChanged(state: OrdersHistoryState): Boolean = state.lastSelectedEditableOrderDataItemFromEdit()
        ?.comment
        ?.unsavedComment
        ?.let { unsavedComment ->
            state
                .lastSelectedOrderFromList()
                ?.let { order ->
                    val orderBuyerNote = order.orderBuyerNote
                    // A null saved note counts as changed even for an empty unsaved text; unsaved
                    // "hi" against note "hi" gives false. A missing edit item, unsaved comment or
                    // selected order falls through to false.
                    orderBuyerNote == null || unsavedComment != orderBuyerNote
                }
        }
        ?: false
}
