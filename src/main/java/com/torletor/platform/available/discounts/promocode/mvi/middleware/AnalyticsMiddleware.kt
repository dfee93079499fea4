/*
 * Turns analytics effects from the effect stream into calls on the discounts analytics object. It
 * is a middleware function that takes the effect and state flows and returns an effect flow.
 */
package com.torletor.platform.available.discounts.promocode.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsState
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class AnalyticsMiddleware(
    private val mainAnalytics: AvailableDiscountsAnalytics
) : (Flow<AvailableDiscountsEffect>, Flow<AvailableDiscountsState>) -> Flow<AvailableDiscountsEffect> {

    override operator fun invoke(
        effects: Flow<AvailableDiscountsEffect>,
        states: Flow<AvailableDiscountsState>
    ): Flow<AvailableDiscountsEffect> {
        // Only AnalyticsEffect subtypes get past this filter, so other effect kinds never reach
        // the analytics call.
        return effects.filterIsInstance<AvailableDiscountsEffect.AnalyticsEffect>()
            .onEach { effect ->
                when (effect) {
                    is AvailableDiscountsEffect.AnalyticsEffect.ButtonCrossingPressed -> {
                        // The effect's source is passed on unchanged to the promo-list
                        // cross-button event.
                        mainAnalytics.promoListButtonCrossingPressed(effect.source)
                    }
                }
            }
            .emptyFlatMap()
    }

}
