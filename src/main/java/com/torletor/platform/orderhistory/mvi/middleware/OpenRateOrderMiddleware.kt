/*
 * Turns each star selection in the order history into a navigation effect that opens the rating
 * details screen. Each selection is first reported to analytics, then sent to the repository when
 * the flag is set, then delayed on the main dispatcher before the effect is emitted.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrderRatingEffect
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.api.repository.RateRepository
import java.util.Date
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal class OpenRateOrderMiddleware(
    private val dispatchers: AppDispatchers,
    private val rateAnalytics: RateAnalytics,
    private val isOrderRateNew: Boolean,
    private val rateRepository: RateRepository
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<Any>,
        state: Flow<Any>
    ): Flow<Any> {
        // flatMapLatest cancels the pending work for an earlier selection when a new one arrives,
        // so only the latest selection navigates.
        return actions.filterIsInstance<OrderRatingEffect.RateStarsSelected>()
            .flatMapLatest { action ->
                flow {
                    // Shifts the selected value up by one, so action.rate 4 becomes 5.
                    val rate = action.rate + 1
                    rateAnalytics.evaluateOrderPressed(
                        action.orderId,
                        action.deliveryDate ?: Date(),
                        RateSource.ORDER_HISTORY,
                        action.deliveryType.orEmpty(),
                        rate
                    )

                    if (isOrderRateNew) {
                        // If this call throws, the flow fails before the delay and no navigation
                        // is emitted.
                        rateRepository.rateOrderAgw(action.orderId, rate)
                    }
                    // Higher ratings wait a little longer before the details screen opens
                    withContext(dispatchers.main) {
                        // For example, action.rate 4 gives rate 5, so the wait is 1500 ms.
                        delay(1_000L + rate * 100L)
                    }
                    // Passes the unshifted action.rate, while analytics and the repository receive
                    // the shifted value.
                    emit(NavigationEffect.OpenOrderRateDetails(action.orderId, action.rate))
                }
            }
    }
}
