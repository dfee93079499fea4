/*
 * Turns each request to show the interval-jumped pop-up into a short run of new effects. For each
 * request it reads the checkout state once and asks the repository for the interval nearest to the
 * chosen one. On success it logs an analytics view, then emits the loaded data and a bottom-sheet
 * effect. On failure it emits either the no-intervals bottom-sheet effects, when the toggle is on
 * and the error code matches, or a network-error snackbar. Because of flatMapLatest, a newer
 * request cancels any lookup still running for an older one.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.noIntervalsBottomSheetEffects
import com.torletor.platform.cart.date.DATE_AND_YEAR
import com.torletor.platform.cart.date.formatHour
import com.torletor.platform.cart.date.getTimeTitle
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implements the function type, so the class is invoked directly with the effect and state streams
 * and returns the effects to add.
 */
class ShowIntervalsJumpedBottomSheetMiddleware(
    private val checkoutRepository: CartCheckoutRepository,
    private val cartAnalytics: CartAnalytics,
    private val togglesRepository: TogglesRepository
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    override fun invoke(
        effects: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect> =
        effects
            .filterIsInstance<CheckoutEffect.IntervalsJumped.ShowIntervalJumpedPopUp>()
            .flatMapLatest {
                flow {
                    // Takes a single state snapshot, so state changes made while the request runs
                    // are not seen by this run.
                    val state = states.first()
                    // The id chosen in the jumped-interval state wins over the delivery interval's
                    // id; if both are null the flow ends at once, with no request, analytics or
                    // effects.
                    val interval = state.intervalJumpedState.selectedIntervalId
                        ?: state.deliveryIntervalsState.interval?.id
                        ?: return@flow

                    when (val result =
                        checkoutRepository.getNearestIntervalWithResult(interval)) {
                        is NetworkResult.Success -> {
                            with(result.data) {
                                val timeStart = nearestInterval.timeFrom
                                val timeEnd = nearestInterval.timeTo
                                val changedIntervalHour = intervalsInfo.deliveryChangedHours
                                // A title is built only when both ends are known; otherwise the
                                // null becomes an empty string in the analytics call.
                                val timeRange =
                                    if (timeStart != null && timeEnd != null) {
                                        getTimeTitle(timeStart, timeEnd)
                                    } else {
                                        null
                                    }
                                // Without a cart id the analytics event is skipped, but both
                                // effects below are still emitted.
                                state.cartId?.let {
                                    cartAnalytics.viewPopupIntervalChange(
                                        cartId = it,
                                        deliveryInterval = formatHour(changedIntervalHour),
                                        dayOfWeekInterval = timeRange.orEmpty(),
                                        deliveryDate = DATE_AND_YEAR.format(nearestInterval.date),
                                        oldPrice = selectedInterval.price.toBigDecimal(),
                                        currentPrice = nearestInterval.price.toBigDecimal()
                                    )
                                }
                                // The loaded result is emitted before the bottom-sheet effect, so
                                // downstream receives the data first.
                                emit(CheckoutEffect.LoadResult.IntervalJumped(interval = this))
                                emit(CheckoutEffect.BottomSheet.ShowIntervalJumped)
                            }
                        }
                        is NetworkResult.Error -> when {
                            // An unknown API error shows the "no intervals" bottom sheet instead of a snackbar
                            togglesRepository.expCheapNoIntervals() &&
                                (result.error as? ApiErrorNew)?.code == "UNKNOWN_ERROR" ->
                                noIntervalsBottomSheetEffects(
                                    result.error,
                                    null
                                ).forEach { emit(it) }
                            else -> emit(CheckoutEffect.SnackBar.ErrorBaseNetwork(true, result.error))
                        }
                    }
                }
            }
}
