/*
 * Applies comment edits to the edit-address state, truncating the text and resetting save progress
 * once the comment changes.
 */
package com.torletor.platform.receivemethod.editaddress.reducer

import com.torletor.platform.receivemethod.editaddress.EditAddressEffect
import com.torletor.platform.receivemethod.editaddress.EditAddressState
import com.torletor.platform.receivemethod.editaddress.SaveAddressFlowStatus

object CommentReducer : (EditAddressEffect.Comment, EditAddressState) -> EditAddressState {
    /**
     * The check compares the untruncated input with the stored text. Re-sending a 250-character
     * comment whose first 200 characters are already stored therefore still resets the status to
     * NotStarted.
     */
    override fun invoke(action: EditAddressEffect.Comment, state: EditAddressState): EditAddressState =
        when (action) {
            is EditAddressEffect.Comment.Changed -> state.copy(
                comment = action.comment.take(200),
                saveAddressFlowStatus = if (state.comment == action.comment) state.saveAddressFlowStatus else SaveAddressFlowStatus.NotStarted
            )
        }
}
