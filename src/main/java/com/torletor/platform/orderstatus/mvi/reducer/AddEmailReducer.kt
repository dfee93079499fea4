/*
 * Reduces add-email effects into a new OrderStatusState by rewriting only its addEmailState, which
 * holds the bottom-sheet visibility, the typed email and a save-loading flag. The expected flow is
 * RequestButtonPressed to show the sheet, EmailChanged on each edit, Save to start loading, then
 * SaveSuccess or SaveError to end it. Every branch returns a state, never null.
 */
package com.torletor.platform.orderstatus.mvi.reducer

import com.torletor.platform.helpers.android.EmailValidation
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState

internal object AddEmailReducer :
    (OrderStatusEffect.AddEmail, OrderStatusState) -> OrderStatusState? {

    override fun invoke(effect: OrderStatusEffect.AddEmail, state: OrderStatusState): OrderStatusState? {
        val addEmailState = state.addEmailState
        return when (effect) {
            // RequestShown changes nothing and returns the same state instance.
            OrderStatusEffect.AddEmail.RequestShown -> state
            OrderStatusEffect.AddEmail.RequestButtonPressed -> {
                state.copy(
                    addEmailState = addEmailState.copy(
                        bottomSheetVisibilityState = addEmailState.bottomSheetVisibilityState.updateToShow(),
                    ),
                )
            }

            is OrderStatusEffect.AddEmail.BottomSheetState -> {
                state.copy(
                    addEmailState = addEmailState.copy(
                        bottomSheetVisibilityState = addEmailState.bottomSheetVisibilityState.update(effect.isShow),
                    ),
                )
            }

            is OrderStatusEffect.AddEmail.EmailChanged -> {
                state.copy(
                    addEmailState = addEmailState.copy(
                        email = effect.email,
                    ),
                )
            }

            OrderStatusEffect.AddEmail.Save -> {
                // Loading is turned on only when EmailValidation.isConfirmEnabled accepts the
                // stored email; otherwise the same state comes back, so this reducer never marks
                // an unaccepted email as saving.
                if (EmailValidation.isConfirmEnabled(addEmailState.email)) {
                    state.copy(addEmailState = addEmailState.copy(isSaveLoading = true))
                } else {
                    state
                }
            }

            is OrderStatusEffect.AddEmail.SaveSuccess -> {
                // A fresh AddEmailState is built instead of a copy, with the sheet set to hide,
                // the email cleared to empty and loading ended, so the next request starts blank.
                state.copy(
                    addEmailState = OrderStatusState.AddEmailState(
                        bottomSheetVisibilityState = addEmailState.bottomSheetVisibilityState.updateToHide(),
                        email = "",
                        isSaveLoading = false,
                    )
                )
            }

            is OrderStatusEffect.AddEmail.SaveError -> {
                // Error ends loading but leaves the sheet visibility and the typed email as they
                // were.
                state.copy(addEmailState = addEmailState.copy(isSaveLoading = false))
            }
        }
    }
}
