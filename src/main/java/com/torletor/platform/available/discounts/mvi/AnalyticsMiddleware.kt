/*
 * Sends new-user-offer analytics events from the effect stream to the discounts analytics tracker.
 * It keeps only Analytics effects, calls the tracker once for each event as it passes, and ends
 * the chain with emptyFlatMap. The state flow is not read.
 */
package com.torletor.platform.available.discounts.mvi

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class AnalyticsMiddleware(
    private val availableDiscountsAnalytics: AvailableDiscountsAnalytics
) : (
    Flow<AvailableDiscountsInfoEffect>,
    Flow<AvailableDiscountsInfoState>
) -> Flow<AvailableDiscountsInfoEffect> {

    override fun invoke(
        commands: Flow<AvailableDiscountsInfoEffect>,
        state: Flow<AvailableDiscountsInfoState>
    ): Flow<AvailableDiscountsInfoEffect> {
        // Effects that are not Analytics are dropped here. A new Analytics subtype is tracked only
        // if a branch for it is added to this when.
        return commands.filterIsInstance<AvailableDiscountsInfoEffect.Analytics>()
            .onEach { analyticsEvent ->
                when (analyticsEvent) {
                    is AvailableDiscountsInfoEffect.Analytics.NewUserOfferShow ->
                        availableDiscountsAnalytics.newUserOfferShow(analyticsEvent.source, analyticsEvent.isShow)
                }
            }.emptyFlatMap()
    }
}
