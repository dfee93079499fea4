/*
 * Turns each ContinueToTryCheckout effect into a TryToCheckout effect, first reporting the
 * interval-change popup press to analytics. For each such effect it takes one snapshot of the
 * checkout state and reads the nearest-interval data from it. It derives a time title, formatted
 * hours, a date and two prices, and passes them to popupIntervalChangePressed. Because mapLatest
 * is used, a newer effect cancels a mapping that is still suspended.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.IntervalJumpedPopUpButtonType
import com.torletor.platform.cart.analytics.title
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.date.DATE_AND_YEAR
import com.torletor.platform.cart.date.formatHour
import com.torletor.platform.cart.date.getTimeTitle
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class TryCheckoutWithNearestIntervalMiddleware(
    private val cartAnalytics: CartAnalytics
) : EffectTransformer<CheckoutEffect, CheckoutState, CheckoutEffect.TryToCheckout> {
    override fun invoke(
        actions: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>,
    ): Flow<CheckoutEffect.TryToCheckout> {
        return actions
            .filterIsInstance<CheckoutEffect.IntervalsJumped.ContinueToTryCheckout>()
            .mapLatest {
                // first() reads only the current state, suspending until states emits; later state
                // changes do not affect this event.
                val state = states.first()
                val deliveryIntervalNearest = state.intervalJumpedState.deliveryIntervalNearest

                val intervalFrom = deliveryIntervalNearest?.nearestInterval?.timeFrom
                val intervalTo = deliveryIntervalNearest?.nearestInterval?.timeTo
                // The title is built only when both bounds exist, so a half-known interval is
                // reported as null, not as a partial range.
                val timeTitle = if (intervalFrom != null && intervalTo != null) {
                    getTimeTitle(intervalFrom, intervalTo)
                } else {
                    null
                }
                val deliveryDate = deliveryIntervalNearest?.nearestInterval?.date
                // A missing deliveryChangedHours throws IllegalArgumentException here, so neither
                // the analytics call nor the TryToCheckout emission happens.
                val newHours = requireNotNull(state.intervalJumpedState.deliveryIntervalNearest?.intervalsInfo?.deliveryChangedHours)
                cartAnalytics.popupIntervalChangePressed(
                    state.cartId.toString(),
                    formatHour(newHours),
                    timeTitle,
                    DATE_AND_YEAR.format(deliveryDate),
                    IntervalJumpedPopUpButtonType.CONTINUE.title,
                    deliveryIntervalNearest?.selectedInterval?.price?.let { BigDecimal.valueOf(it.toLong()) } ?: BigDecimal.ZERO,
                    deliveryIntervalNearest?.nearestInterval?.price?.let { BigDecimal.valueOf(it.toLong()) } ?: BigDecimal.ZERO
                )

                CheckoutEffect.TryToCheckout
            }
    }
}
