/*
 * Applies comment edits to the address state, storing at most 200 characters and restarting the
 * save flow only when the text differs.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi.reducer

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState.SaveAddressFlowStatus.NotStarted

object CommentReducer : (EditAddressCheckoutEffect.Comment, EditAddressCheckoutState) -> EditAddressCheckoutState? {

    override fun invoke(effect: EditAddressCheckoutEffect.Comment, state: EditAddressCheckoutState) = with(state.addressState) {
        when (effect) {
            is EditAddressCheckoutEffect.Comment.Changed -> {
                state.copy(
                    addressState = copy(comment = effect.comment.take(200)),
                    saveAddressFlowStatus = if (comment != effect.comment) {
                        NotStarted
                    } else {
                        state.saveAddressFlowStatus
                    }
                )
            }
            // Selecting the comment field changes nothing in state.
            EditAddressCheckoutEffect.Comment.Selected -> {
                state
            }
        }
    }
}
