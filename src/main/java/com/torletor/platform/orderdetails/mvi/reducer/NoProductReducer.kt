/*
 * Maps each no-product effect onto the next OrderDetailsState by returning a copy with only the
 * fields that effect touches. Open shows the bottom sheet in its no-product mode. Loaded and
 * Selected fill in the action list and the chosen action. The OrderEdit effects track the send:
 * Send sets isSending, and Success or Error clear it. Load and Apply return the state unchanged.
 */
package com.torletor.platform.orderdetails.mvi.reducer

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.NoProduct
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.NoProduct.Apply
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.NoProduct.Load
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.NoProduct.Open
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.NoProduct.OrderEdit
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.orderdetails.mvi.OrderDetailsState.BottomSheetDataState
import com.torletor.platform.orderdetails.mvi.OrderDetailsState.FailedEffectError
import com.torletor.platform.orderdetails.mvi.OrderDetailsState.SnackbarType

/**
 * Called by OrderDetailsReducer for every NoProduct effect. Because it is a function type, it can
 * be called as NoProductReducer(effect, state).
 */
internal object NoProductReducer : (NoProduct, OrderDetailsState) -> OrderDetailsState? {

    override fun invoke(effect: NoProduct, state: OrderDetailsState): OrderDetailsState? = with(state) {
        // The when has no else branch, so it must name every NoProduct subtype. Loaded clears
        // failedEffectError, which undoes what NoProduct.Error sets further down.
        when (effect) {
            is Open -> state.copy(
                noProductActionState = noProductActionState.copy(selected = noProductActionState.selected),
                isBottomSheetShowing = true,
                bottomSheetDataState = BottomSheetDataState.NO_PRODUCT
            )

            is Load -> state

            is NoProduct.Loaded -> state.copy(
                noProductActionState = noProductActionState.copy(list = effect.list),
                failedEffectError = null,
            )

            is Apply -> state

            is NoProduct.Selected -> {
                state.copy(
                    noProductActionState = noProductActionState.copy(selected = effect.noProductAction),
                )
            }

            is OrderEdit.Success -> {
                // A real change shows the NoProductChanged snackbar. When wasChanged is false, the
                // current snackbarType is kept, so an earlier snackbar is not replaced.
                val snackbarType = if (effect.wasChanged) SnackbarType.NoProductChanged else snackbarType

                state.copy(
                    noProductActionState = noProductActionState.copy(isSending = false),
                    snackbarType = snackbarType
                )
            }

            is OrderEdit.Error -> state.copy(
                noProductActionState = noProductActionState.copy(isSending = false),
                snackbarType = if (effect.isInappropriateException) {
                    // Inappropriate exceptions keep whatever snackbar is already set, so no error
                    // snackbar appears for them.
                    snackbarType
                } else {
                    // Every other failure shows an error snackbar that carries the throwable.
                    SnackbarType.Error(effect.throwable)
                }
            )

            is NoProduct.Error -> state.copy(failedEffectError = FailedEffectError(effect.failedEffect, effect.baseError, null))

            is OrderEdit.Send -> state.copy(
                noProductActionState = noProductActionState.copy(isSending = true)
            )
        }
    }
}
