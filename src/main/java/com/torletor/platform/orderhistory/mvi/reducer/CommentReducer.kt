/*
 * Reduces comment-editing effects into a new state, changing only editState. Opening the comment
 * sheet also hides the edit-order sheet, so this path swaps one sheet for the other. Send sets a
 * loading flag that Success and Error both clear, and Success also hides the comment sheet. Typed
 * text is kept as an unsaved draft for the last selected order only. Apply leaves the state as it
 * is.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState

internal object CommentReducer : (OrderEditingEffect.Comment, OrdersHistoryState) -> OrdersHistoryState {
    override fun invoke(comment: OrderEditingEffect.Comment, state: OrdersHistoryState): OrdersHistoryState {
        val editState = state.editState
        // The when is an exhaustive expression over Comment subtypes, so a new subtype needs a
        // branch here. Changed builds a fresh EditableOrderDataState from items alone, so any
        // other property that type may have takes its default rather than its current value.
        return when (comment) {
            is OrderEditingEffect.Comment.Open -> state.copy(
                editState = editState.copy(
                    commentState = editState.commentState.copy(
                        bottomSheetVisibilityState = editState.commentState.bottomSheetVisibilityState.updateToShow()
                    ),
                    editOrderBottomSheetState = editState.editOrderBottomSheetState.copy(
                        bottomSheetVisibilityState = editState.editOrderBottomSheetState.bottomSheetVisibilityState.updateToHide()
                    )
                )
            )
            is OrderEditingEffect.Comment.Apply -> state
            is OrderEditingEffect.Comment.Changed -> state.copy(
                editState = editState.copy(
                    editableOrderDataState = OrdersHistoryState.EditableOrderDataState(
                        items = editState.editableOrderDataState.items.mapValues { (key, item) ->
                            if (key == state.lastSelectedOrderId) {
                                // The draft is cut to its first 200 characters, so a 250-character
                                // input keeps only 200. Items whose key is not lastSelectedOrderId
                                // stay untouched, and if no key matches, nothing changes.
                                item.copy(comment = item.comment.copy(unsavedComment = comment.comment.take(200)))
                            } else item
                        }
                    )
                )
            )
            is OrderEditingEffect.Comment.OrderEdit.Send -> state.copy(
                editState = editState.copy(
                    commentState = editState.commentState.copy(isLoading = true)
                )
            )
            is OrderEditingEffect.Comment.OrderEdit.Success -> state.copy(
                editState = editState.copy(
                    commentState = editState.commentState.copy(
                        bottomSheetVisibilityState = editState.commentState.bottomSheetVisibilityState.updateToHide(),
                        isLoading = false,
                    )
                )
            )
            is OrderEditingEffect.Comment.OrderEdit.Error -> state.copy(
                editState = editState.copy(
                    commentState = editState.commentState.copy(isLoading = false)
                )
            )
            is OrderEditingEffect.Comment.BottomSheetState -> state.copy(
                editState = editState.copy(
                    commentState = editState.commentState.copy(
                        bottomSheetVisibilityState = editState.commentState.bottomSheetVisibilityState.update(comment.isShow),
                    )
                )
            )
        }
    }
}
