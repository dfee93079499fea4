/*
 * Maps any interactor state to the single view-state object; the input is ignored, so every state
 * gives the same result.
 */
package com.torletor.platform.cart.can.not.edit.again

import com.torletor.platform.cart.can.not.edit.again.mvi.CanNotEditAgainState

class CanNotEditAgainStateToViewStateMapper :
    (CanNotEditAgainState) -> CanNotEditAgainViewState {
    override operator fun invoke(from: CanNotEditAgainState): CanNotEditAgainViewState {
        return CanNotEditAgainViewState
    }
}
