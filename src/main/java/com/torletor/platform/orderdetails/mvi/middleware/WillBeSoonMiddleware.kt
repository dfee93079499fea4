/*
 * Turns each "will be soon" click effect into a flow that asks the pickup repository to take the
 * order, then marks it as coming soon and emits Success only when that call returns true.
 * flatMapLatest cancels an unfinished click when a newer one arrives. Any throwable becomes an
 * Error effect, and the intents flow is not read.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.common.repository.OrderPickupTakeRepository
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class WillBeSoonMiddleware(
    private val willBeSoonRepository: WillBeSoonRepository,
    private val orderPickupTakeRepository: OrderPickupTakeRepository,
    private val cartAnalytics: CartAnalytics,
) : OrderDetailsMiddleware {

    override fun invoke(
        effects: Flow<OrderDetailsEffect>,
        intents: Flow<OrderDetailsState>,
    ): Flow<OrderDetailsEffect> =
        effects.filterIsInstance<OrderDetailsEffect.WillBeSoon.WillBeSoonClicked>()
            .flatMapLatest { effect ->
                flow {
                    // Created before the try so that Success and Error carry the same trace id.
                    val healthInfo = generateHealthInfo()
                    try {
                        orderPickupTakeRepository.orderPickupTake(effect.orderId).let { result ->
                            if (result == true) {
                                willBeSoonRepository.willBeSoon(effect.orderId)
                                emit(OrderDetailsEffect.WillBeSoon.Success(healthInfo.traceId))
                            }
                        }
                        // Analytics is reported whether or not the pickup was taken
                        cartAnalytics.comingSoonPressed(
                            effect.orderId,
                            OrdersSource.ORDER_DETAILS,
                            null,
                        )
                    } catch (cause: Throwable) {
                        // If analytics throws after Success was emitted, this Error follows it for
                        // the same click.
                        emit(OrderDetailsEffect.WillBeSoon.Error(cause, healthInfo.traceId))
                    }
                }
            }
}
