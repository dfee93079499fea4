/*
 * Applies comment effects to order-details state: text edits, opening the comment sheet, and the
 * send lifecycle. That lifecycle sets isSending on Send and clears it on Success or Error.
 */
package com.torletor.platform.orderdetails.mvi.reducer

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState

object CommentReducer : (OrderDetailsEffect.Comment, OrderDetailsState) -> OrderDetailsState {

    override fun invoke(
        event: OrderDetailsEffect.Comment,
        state: OrderDetailsState,
    ): OrderDetailsState {
        // Changed keeps at most the first 200 characters, so pasting 250 stores only the first
        // 200.
        return when (event) {
            OrderDetailsEffect.Comment.Apply -> state
            is OrderDetailsEffect.Comment.Changed -> state.copy(
                commentState = state.commentState.copy(text = event.comment.take(200))
            )
            OrderDetailsEffect.Comment.Open -> state.copy(
                bottomSheetDataState = OrderDetailsState.BottomSheetDataState.COMMENT_TO_PICKER
            )
            OrderDetailsEffect.Comment.OrderEdit.Send -> state.copy(
                commentState = state.commentState.copy(isSending = true)
            )
            is OrderDetailsEffect.Comment.OrderEdit.Success -> state.copy(
                commentState = state.commentState.copy(isSending = false),
                snackbarType = if (event.wasChanged) {
                    // Success shows the sent snackbar only when wasChanged is true. Otherwise the
                    // current snackbar stays.
                    OrderDetailsState.SnackbarType.CommentSent
                } else {
                    state.snackbarType
                },
            )
            is OrderDetailsEffect.Comment.OrderEdit.Error -> state.copy(
                commentState = OrderDetailsState.CommentState(false, null),
                snackbarType = if (!event.isInappropriateException) {
                    // Error replaces the whole comment state with CommentState(false, null)
                    // instead of copying it. It shows an error snackbar unless
                    // isInappropriateException is true, in which case the current snackbar is
                    // kept.
                    OrderDetailsState.SnackbarType.Error(event.throwable)
                } else {
                    state.snackbarType
                },
            )
        }
    }
}
