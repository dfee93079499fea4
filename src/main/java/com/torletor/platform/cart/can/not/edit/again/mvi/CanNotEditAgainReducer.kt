/*
 * Reducer that ignores every effect and returns the incoming state as is.
 */
package com.torletor.platform.cart.can.not.edit.again.mvi

internal class CanNotEditAgainReducer :
    (CanNotEditAgainEffect, CanNotEditAgainState) -> CanNotEditAgainState {
    override fun invoke(
        effect: CanNotEditAgainEffect,
        state: CanNotEditAgainState
    ): CanNotEditAgainState = state
}
