/*
 * Turns each offline-purchase star selection into an analytics report and, after a pause, a
 * navigation effect that opens the rating details; a newer selection cancels any pending one, so
 * only the latest leads to navigation.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrderRatingEffect
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.analytics.RateSource
import java.util.Date
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

/**
 * Works as a middleware function over the event and state flows, but the state flow is never read.
 */
internal class OpenOfflinePurchaseRateMiddleware(
    private val dispatchers: AppDispatchers,
    private val rateAnalytics: RateAnalytics,
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(events: Flow<Any>, state: Flow<Any>): Flow<Any> =
        events
            .filterIsInstance<OrderRatingEffect.OfflinePurchaseRateStarsSelected>()
            .transformLatest { effect ->
                emitAll(flow {
                    // Analytics and the delay use a value one higher than effect.rate, while
                    // navigation gets the unshifted value.
                    val rate = effect.rate + 1
                    // A missing date falls back to the current time.
                    val date = effect.date ?: Date()
                    rateAnalytics.evaluateOrderPressed(
                        date = date,
                        source = RateSource.ORDER_HISTORY,
                        orderNumber = effect.deliveryType.orEmpty(),
                        rating = rate,
                        orderId = effect.orderId,
                    )
                    // Pause on the main dispatcher, longer for higher ratings, before opening the details
                    withContext(dispatchers.main) {
                        // For example, effect.rate 4 gives rate 5, so the pause is 1500 ms; a new
                        // selection arriving meanwhile cancels it.
                        delay(1000 + rate * 100L)
                    }
                    emit(NavigationEffect.OpenOrderRateDetails(orderId = effect.orderId, rate = effect.rate))
                })
            }
}
