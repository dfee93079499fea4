/*
 * Reduces loyalty-points effects onto the points sub-state of checkout. Toggle effects flip
 * isApplied, and reset effects drive the isResetLoading flag. Refresh and LoadFail replace the
 * whole PointsState, carrying over only the two experiment flags.
 */
package com.torletor.platform.cart.checkout.mvi.reducer

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.common.mvi.state.PointsState

internal object PointsReducer : (CheckoutEffect.Points, CheckoutState) -> CheckoutState {
    override fun invoke(points: CheckoutEffect.Points, state: CheckoutState): CheckoutState {
        // pointsState and state.points refer to the same snapshot, and every branch returns a copy
        // instead of mutating it.
        val pointsState = state.points
        // SwitchFail and Switch both negate isApplied and clear isResetLoading. Because of the
        // safe call, a null isApplied stays null.
        return when (points) {
            is CheckoutEffect.Points.SwitchSuccess -> state.copy(
                points = pointsState.copy(isResetLoading = false)
            )
            is CheckoutEffect.Points.SwitchFail -> state.copy(
                points = pointsState.copy(
                    isResetLoading = false,
                    isApplied = state.points.isApplied?.not()
                )
            )
            is CheckoutEffect.Points.Switch -> state.copy(
                points = pointsState.copy(
                    isResetLoading = false,
                    isApplied = state.points.isApplied?.not()
                )
            )
            is CheckoutEffect.Points.Refresh -> state.copy(
                points = PointsState(
                    true,
                    null,
                    null,
                    null,
                    state.points.isLimitApplyPointsExperimentEnabled,
                    state.points.promoAndBonusExperimentEnabled,
                    null,
                    null,
                    false
                )
            )
            is CheckoutEffect.Points.ResetStarted -> state.copy(
                points = state.points.copy(isResetLoading = true)
            )
            is CheckoutEffect.Points.ResetFinished -> {
                // A finished reset leaves points marked as not applied, whatever the prior value
                // was.
                state.copy(points = state.points.copy(isResetLoading = false, isApplied = false))
            }
            is CheckoutEffect.Points.LoadFail -> {
                // This is built like Refresh, except the first argument is false and the last is
                // true. The remaining fields are null, so a failed load keeps no earlier bonus
                // data.
                state.copy(
                    points = PointsState(
                        false,
                        null,
                        null,
                        null,
                        state.points.isLimitApplyPointsExperimentEnabled,
                        state.points.promoAndBonusExperimentEnabled,
                        null,
                        null,
                        true
                    )
                )
            }
        }
    }
}
