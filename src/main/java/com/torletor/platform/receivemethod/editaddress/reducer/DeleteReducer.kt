/*
 * Handles delete effects without changing any state field.
 */
package com.torletor.platform.receivemethod.editaddress.reducer

import com.torletor.platform.receivemethod.editaddress.EditAddressEffect
import com.torletor.platform.receivemethod.editaddress.EditAddressState

object DeleteReducer : (EditAddressEffect.Delete, EditAddressState) -> EditAddressState {
    override fun invoke(action: EditAddressEffect.Delete, state: EditAddressState): EditAddressState =
        when (action) {
            // Start and Error yield a copy equal to the input state, and DeleteUnavailable returns
            // the same instance, so no delete progress is tracked in state here.
            EditAddressEffect.Delete.Start -> state.copy()
            is EditAddressEffect.Delete.Error -> state.copy()
            EditAddressEffect.Delete.DeleteUnavailable -> state
        }
}
