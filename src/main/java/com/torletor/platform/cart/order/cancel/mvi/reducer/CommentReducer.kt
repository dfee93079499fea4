/*
 * Applies comment effects to the order-cancel state: TextChanged replaces only the comment's text
 * and keeps its other fields, such as forceChangeCounter, as they were.
 */
package com.torletor.platform.cart.order.cancel.mvi.reducer

import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState

// Comment
internal object CommentReducer : (OrderCancelEffect.Comment, OrderCancelState) -> OrderCancelState {

    override fun invoke(comment: OrderCancelEffect.Comment, state: OrderCancelState): OrderCancelState = when (comment) {

        // TextChanged
        is OrderCancelEffect.Comment.TextChanged -> {
            state.copy(
                comment = state.comment.run { copy(text = comment.text) },
            )
        }
    }
}
