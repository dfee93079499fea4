/*
 * Maps any CanNotDeleteState to the single CanNotDeleteViewState object, ignoring the state's
 * contents.
 */
package com.torletor.platform.cart.can.not.delete

import com.torletor.platform.cart.can.not.delete.mvi.CanNotDeleteState

class CanNotDeleteStateToViewStateMapper : (CanNotDeleteState) -> CanNotDeleteViewState {
    override fun invoke(
        state: CanNotDeleteState
    ): CanNotDeleteViewState = CanNotDeleteViewState
}
