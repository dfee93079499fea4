/*
 * Computes the next state for each effect as a pure copy of the previous one.
 */
package com.torletor.platform.cart.start.collect.order.mvi

class StartCollectOrderReducer : (StartCollectOrderEffect, StartCollectOrderState) -> StartCollectOrderState {

    override fun invoke(
        effect: StartCollectOrderEffect,
        state: StartCollectOrderState,
    ): StartCollectOrderState {
        return when (effect) {
            StartCollectOrderEffect.CancelEditOrder -> state.copy(isCancelInProgress = true)

            // Ends the cancel and requests dismissal in one step, so the view never sees both
            // flags false between them.
            StartCollectOrderEffect.CancelEditOrderFinished -> state.copy(
                isCancelInProgress = false,
                isDismissRequested = true,
            )

            StartCollectOrderEffect.Closed,
            StartCollectOrderEffect.ScreenShown,
            -> state
        }
    }
}
