/*
 * Turns a failed effect in the order status state into a full-screen error with a title and a
 * subtitle.
 */
package com.torletor.platform.orderstatus.mapper

import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusState

internal class FullscreenErrorViewStateMapper(
    val errorFormatter: CartErrorTextFormatter
) : (OrderStatusState) -> OrderStatusViewState.FullscreenErrorViewState? {

    override fun invoke(state: OrderStatusState): OrderStatusViewState.FullscreenErrorViewState? {
        // Returns null when no failed effect is stored, which leaves no full-screen error. Both
        // texts come from the same error through the cart error formatter.
        return state.failedEffectError?.let { failedError ->
            OrderStatusViewState.FullscreenErrorViewState(
                title = errorFormatter.getFullscreenErrorTitle(error = failedError.error),
                subtitle = errorFormatter.getFullscreenErrorSubtitle(error = failedError.error)
            )
        }
    }
}
