/*
 * Adjusts checkout state when a snackbar effect arrives. Most snackbars leave state unchanged.
 * Error snackbars end pending loading, hide the promo block and stop the points reset flag.
 */
package com.torletor.platform.cart.checkout.mvi.reducer

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState

internal object SnackBarReducer : (CheckoutEffect.SnackBar, CheckoutState) -> CheckoutState {
    override fun invoke(bar: CheckoutEffect.SnackBar, state: CheckoutState): CheckoutState {
        // Current values are snapshotted so the error branches can keep them when resetLoading is
        // false.
        val promo = state.promo
        val points = state.points
        val isActionLoading = state.isActionLoading
        val isLoading = state.isLoading

        return when (bar) {
            // Zero points clears the bonus count and the pre-withdraw amount and resets the
            // failure flag. Other points fields stay as they were.
            CheckoutEffect.SnackBar.LoyaltyPointsZero -> state.copy(
                points = points.copy(
                    isResetLoading = false,
                    availableBonusCount = null,
                    prevPointsBeforeWithdraw = null,
                    isLoadingFailed = false
                )
            )
            // These cases are listed explicitly so the when expression stays exhaustive over the
            // effect type without an else branch.
            CheckoutEffect.SnackBar.PaymentMethodNotSelected,
            CheckoutEffect.SnackBar.LeaveOrderAtDoorDisabled,
            CheckoutEffect.SnackBar.SwitchToPickupSuccess,
            CheckoutEffect.SnackBar.SwitchToPickupError,
            CheckoutEffect.SnackBar.AddNewPaymentType.Success,
            CheckoutEffect.SnackBar.AddNewPaymentType.Failure -> state
            is CheckoutEffect.SnackBar.Error -> {
                // resetLoading decides whether isLoading and isActionLoading are forced to false
                // or kept, and loadingState goes to IDLE either way. Example: resetLoading false
                // with isLoading true leaves isLoading true.
                val isLoadingNew = if (bar.resetLoading) false else isLoading
                state.copy(
                    isLoading = isLoadingNew,
                    loadingState = CheckoutState.LoadingState.IDLE,
                    promo = promo.copy(isVisible = false),
                    points = points.copy(isResetLoading = false),
                    isActionLoading = if (bar.resetLoading) false else isActionLoading
                )
            }
            is CheckoutEffect.SnackBar.ErrorBaseNetwork -> {
                // Same handling as Error.
                val isLoadingNew = if (bar.resetLoading) false else isLoading
                state.copy(
                    isLoading = isLoadingNew,
                    loadingState = CheckoutState.LoadingState.IDLE,
                    promo = promo.copy(isVisible = false),
                    points = points.copy(isResetLoading = false),
                    isActionLoading = if (bar.resetLoading) false else isActionLoading
                )
            }
            CheckoutEffect.SnackBar.SwitchToDeliverySuccess,
            is CheckoutEffect.SnackBar.NoIntervals -> state
            is CheckoutEffect.SnackBar.IntervalReserveFailed -> {
                // Only the loading phase is reset, and the intervals stay as they were.
                state.copy(loadingState = CheckoutState.LoadingState.IDLE)
            }
        }
    }
}
