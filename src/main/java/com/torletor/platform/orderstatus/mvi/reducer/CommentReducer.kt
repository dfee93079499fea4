/*
 * Reduces comment effects by editing commentState, which holds a draft (unsavedComment), a
 * submitted comment, a loading flag and the comment sheet's visibility. Changed edits the draft,
 * Apply promotes it to submittedComment, and the OrderEdit Send, Success and Error effects drive
 * the order-edit request.
 */
package com.torletor.platform.orderstatus.mvi.reducer

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState

internal object CommentReducer : (OrderStatusEffect.Comment, OrderStatusState) -> OrderStatusState? {

    override fun invoke(
        effect: OrderStatusEffect.Comment,
        state: OrderStatusState,
    ): OrderStatusState? {
        val commentState = state.commentState
        return when (effect) {
            // Apply hides the shared commonBottomSheetVisibilityState, not the comment's own
            // sheet, and copies the draft into submittedComment.
            OrderStatusEffect.Comment.Apply -> {
                state.copy(
                    commonBottomSheetVisibilityState = state.commonBottomSheetVisibilityState.updateToHide(),
                    commentState = commentState.copy(
                        submittedComment = commentState.unsavedComment
                    )
                )
            }

            is OrderStatusEffect.Comment.Changed -> {
                // The draft is capped at its first 200 characters: a 250-character input keeps
                // characters 0 to 199, and shorter input is stored whole.
                state.copy(
                    commentState = commentState.copy(
                        unsavedComment = effect.comment.take(200),
                    )
                )
            }

            OrderStatusEffect.Comment.OrderEdit.Send -> {
                state.copy(commentState = commentState.copy(
                    isLoading = true,
                ))
            }

            is OrderStatusEffect.Comment.OrderEdit.Success -> {
                state.copy(commentState = commentState.copy(
                    isLoading = false,
                    bottomSheetVisibilityState = commentState.bottomSheetVisibilityState.updateToHide()
                ))
            }

            is OrderStatusEffect.Comment.OrderEdit.Error -> {
                // Error ends loading, hides the comment sheet and resets submittedComment to null,
                // whereas Success keeps it.
                state.copy(
                    commentState = commentState.copy(
                        isLoading = false,
                        submittedComment = null,
                        bottomSheetVisibilityState = commentState.bottomSheetVisibilityState.updateToHide(),
                    ),
                )
            }

            is OrderStatusEffect.Comment.BottomSheetState -> {
                state.copy(
                    commentState = commentState.copy(
                        bottomSheetVisibilityState = commentState.bottomSheetVisibilityState.update(
                            effect.isShow
                        ),
                    ),
                )
            }
        }
    }
}
