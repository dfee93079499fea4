/*
 * Tracks the repeat order request in isRepeatOrderLoading: Start sets it, and Error and Success
 * clear it. Only Error adds a snackbar, of type ErrorNew, carrying the effect's error.
 */
package com.torletor.platform.orderdetails.mvi.reducer

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.RepeatOrder
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.orderdetails.mvi.OrderDetailsState.SnackbarType

internal object RepeatOrderReducer : (RepeatOrder, OrderDetailsState) -> OrderDetailsState? {

    override fun invoke(effect: RepeatOrder, state: OrderDetailsState): OrderDetailsState? = with(state) {
        when (effect) {
            RepeatOrder.Start -> state.copy(isRepeatOrderLoading = true)
            is RepeatOrder.Error -> state.copy(
                isRepeatOrderLoading = false,
                snackbarType = SnackbarType.ErrorNew(effect.error)
            )

            is RepeatOrder.Success -> state.copy(isRepeatOrderLoading = false)
        }
    }
}
