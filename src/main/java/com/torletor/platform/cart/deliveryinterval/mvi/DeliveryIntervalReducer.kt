/*
 * Computes the next screen state from each effect and the current state. Every branch returns
 * either the same state or a copy, never null. Day and interval selection are blocked while
 * loading or saving. Both a successful load and a load error clear the loading flag. On an error,
 * the throwable becomes fullscreenError, unless closeScreenWithoutFullscreenError is true, in
 * which case it is null. Prepared load results replace the days, the intervals and the selected
 * interval id, and that id becomes null when no interval was selected.
 */
package com.torletor.platform.cart.deliveryinterval.mvi

class DeliveryIntervalReducer : (DeliveryIntervalEffect, DeliveryIntervalState) -> DeliveryIntervalState? {
    override operator fun invoke(effect: DeliveryIntervalEffect, state: DeliveryIntervalState): DeliveryIntervalState? {
        return when (effect) {

            // Returns the same instance, so this reducer makes no state change for a load request.
            DeliveryIntervalEffect.LoadIntervals -> state

            // Turns loading back on, which blocks day and interval selection until a load result
            // arrives.
            DeliveryIntervalEffect.IntervalsLoadStarted -> state.copy(isIntervalsLoading = true)

            is DeliveryIntervalEffect.IntervalsLoaded -> state.copy(isIntervalsLoading = false, fullscreenError = null)

            is DeliveryIntervalEffect.DaySelect -> {
                // For example, while saveInProgress is true, a DaySelect for any date returns the
                // state unchanged, so the selected day cannot move during a save.
                if (state.saveInProgress || state.isIntervalsLoading) {
                    state
                } else {
                    state.copy(selectedDay = effect.date)
                }
            }

            is DeliveryIntervalEffect.IntervalSelect -> {
                // The same gate as DaySelect applies, so an interval pick made during loading or
                // saving is dropped, not queued.
                if (state.saveInProgress || state.isIntervalsLoading) {
                    state
                } else {
                    state.copy(selectedIntervalId = effect.id)
                }
            }

            // No branch resets this flag, so once it is set it stays true.
            DeliveryIntervalEffect.CanAcceptEarlySnackbarShown -> {
                state.copy(isCanAcceptEarlySnackbarShown = true)
            }

            is DeliveryIntervalEffect.LoadIntervalsPrepared -> state.copy(
                selectedIntervalId = effect.selectedInterval?.deliveryInterval?.id,
                days = effect.days,
                selectedDay = effect.selectedDay,
                availableIntervals = effect.intervals,
                isIntervalsLoading = false,
            )

            is DeliveryIntervalEffect.IntervalsLoadError -> state.copy(
                isIntervalsLoading = false,
                fullscreenError = effect.throwable.takeIf { !effect.closeScreenWithoutFullscreenError }
            )

            // Both effects clear the jump flag that GetDeliveryType may have set.
            DeliveryIntervalEffect.Ready, is DeliveryIntervalEffect.NavigationBack -> state.copy(
                isIntervalJumped = false
            )

            is DeliveryIntervalEffect.LifecycleChanged -> state.copy(lifecycleState = effect.lifecycleState)

            is DeliveryIntervalEffect.GetDeliveryType -> state.copy(
                isPickup = effect.isPickup,
                isIntervalJumped = effect.isIntervalJumped
            )

            // In this reducer only Save.Error clears saveInProgress; no branch resets it on
            // success.
            DeliveryIntervalEffect.Save.InProgress -> state.copy(saveInProgress = true)

            is DeliveryIntervalEffect.Save.Error -> state.copy(saveInProgress = false)
        }
    }
}
