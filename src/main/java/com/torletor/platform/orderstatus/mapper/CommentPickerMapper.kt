/*
 * Turns commentState into the comment picker view state and counts the unsaved text against a
 * fixed required length.
 */
package com.torletor.platform.orderstatus.mapper

import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusState

class CommentPickerMapper : (OrderStatusState) -> OrderStatusViewState.CommentToPicker {

    override fun invoke(state: OrderStatusState): OrderStatusViewState.CommentToPicker {
        with(state.commentState) {
            // A null draft becomes empty, so the counter reads 0/200 and confirm stays disabled.
            val emojiString = unsavedComment ?: ""
            return OrderStatusViewState.CommentToPicker(
                bottomSheetVisibilityState = bottomSheetVisibilityState,
                emojiCount = "${emojiString.length}/$EMOJI_COUNT_REQUIRED",
                emojiString = emojiString,
                confirmButtonEnabled = emojiString.length == EMOJI_COUNT_REQUIRED,
                isLoading = isLoading,
            )
        }
    }

    companion object {
        private const val EMOJI_COUNT_REQUIRED = 200
    }

}
