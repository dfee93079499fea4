package com.torletor.platform.cart.can.not.change.mvi

/**
 * Reducer that ignores every effect and returns the incoming state unchanged.
 */
class CanNotChangeReducer : (CanNotChangeEffect, CanNotChangeState) -> CanNotChangeState {
    override fun invoke(
        effect: CanNotChangeEffect,
        state: CanNotChangeState
    ): CanNotChangeState = state
}
