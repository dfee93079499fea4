/*
 * Turns a star-rating selection into a rating request for the shown order, then a navigation
 * effect to the rating screen. Only ratings from 1 to 5 pass, and a shared flag lets one send run
 * at a time. Selections that arrive while a send runs are dropped. Each send reads the current
 * state and checks that the order is ready and in a rateable state. It then reports analytics,
 * calls the repository, logs any network error and emits the navigation effect.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.api.repository.RateRepository
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

internal class RateDraftMiddleware(
    private val logger: LentaLogger,
    private val rateRepository: RateRepository,
    private val rateAnalytics: RateAnalytics
) : (Flow<Any>, Flow<OrderStatusState>) -> Flow<Any> {

    /**
     * Set by compareAndSet before a send and cleared in the finally block, so it resets after an
     * early return, an error or a cancellation.
     */
    private val isDraftSending = AtomicBoolean(false)

    override fun invoke(actions: Flow<Any>, states: Flow<OrderStatusState>): Flow<Any> {
        return actions
            .filterIsInstance<OrderStatusEffect.RateStars.Selected>()
            .filter { it.rating in 1..5 }
            .flatMapMerge { selected ->
                if (!isDraftSending.compareAndSet(false, true)) {
                    emptyFlow()
                } else {
                    flow {
                        try {
                            // first() takes one state snapshot, and the send waits here until the
                            // states flow emits.
                            val s = states.first()
                            val order = s.order ?: return@flow
                            if (!s.readyForRate) return@flow

                            val code = order.state?.code ?: return@flow
                            if (code !in RATEABLE_STATES) return@flow

                            // Without a delivery date, analytics gets the current time.
                            val orderDate = order.deliveryDate ?: Date()
                            rateAnalytics.evaluateOrderPressed(
                                orderId = order.id,
                                date = orderDate,
                                source = RateSource.ORDER_STATUS,
                                orderNumber = order.id,
                                rating = selected.rating
                            )

                            val result: Any = rateRepository.rateOrderAgw(
                                orderId = order.id,
                                rate = selected.rating
                            )

                            // result is typed Any, so this is a runtime type check.
                            if (result is NetworkResult.Error<*, *>) {
                                logger.logError(
                                    responseError = result.error as BaseNetworkError,
                                    owningTeam = ErrorOwningTeam.CH
                                )
                            }

                            // Emitted after the request whether it succeeded or failed.
                            emit(OrderStatusEffect.Navigation.OpenOrderRateWithRating(selected.rating))
                        } finally {
                            isDraftSending.set(false)
                        }
                    }
                }
            }
    }
}

/**
 * Orders in any other state code end the flow before analytics or a request.
 */
private val RATEABLE_STATES = setOf(
    OrderStateCode.DELIVERED,
    OrderStateCode.FINISHED_PICKUP
)
