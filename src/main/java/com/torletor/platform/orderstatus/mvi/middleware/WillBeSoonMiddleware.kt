/*
 * Turns each WillBeSoon.Clicked effect into a request flow and ignores the state stream. When the
 * order is a pickup-take order, the flow marks it in the repository and emits Success. It then
 * reports the press to analytics with a source read from the push flag, and clears that flag. Any
 * other failure emits Error.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.common.repository.OrderPickupTakeRepository
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class WillBeSoonMiddleware(
    private val willBeSoonRepository: WillBeSoonRepository,
    private val orderPickupTakeRepository: OrderPickupTakeRepository,
    private val cartAnalytics: CartAnalytics
) : (Flow<OrderStatusEffect>, Flow<*>) -> Flow<OrderStatusEffect> {

    override fun invoke(
        actions: Flow<OrderStatusEffect>,
        states: Flow<*>
    ): Flow<OrderStatusEffect> {
        // With flatMapLatest, a newer click cancels the unfinished work of the previous one, so
        // only the latest click's effects are emitted.
        return actions.filterIsInstance<OrderStatusEffect.WillBeSoon.Clicked>()
            .flatMapLatest { requestEffect ->
                flow {
                    // One trace id per click means Success and a later Error for the same click
                    // carry the same id.
                    val traceId = generateHealthInfo().traceId
                    try {
                        val isPickupTake = orderPickupTakeRepository.orderPickupTake(requestEffect.orderId)

                        // The result is nullable, so null behaves like false: no marking and no
                        // Success, but analytics still runs.
                        if (isPickupTake == true) {
                            willBeSoonRepository.willBeSoon(requestEffect.orderId)
                            emit(OrderStatusEffect.WillBeSoon.Success(traceId))
                        }

                        // Only a true result gives PUSH; false or null falls back to ORDER_STATUS
                        // below.
                        val source = when (willBeSoonRepository.isWillBeSoonFromPush(requestEffect.orderId)) {
                            true -> OrdersSource.PUSH
                            else -> null
                        }
                        cartAnalytics.comingSoonPressed(
                            requestEffect.orderId,
                            source ?: OrdersSource.ORDER_STATUS,
                            requestEffect.expShowPlaceWillBeSoon
                        )
                        // The flag is reset only after analytics has read it, so a press that came
                        // from a push is still reported as PUSH.
                        if (isPickupTake == true) {
                            willBeSoonRepository.willBeSoonFromPush(requestEffect.orderId, false)
                        }
                    } catch (e: CancellationException) {
                        // Rethrowing lets flatMapLatest cancel stale work without emitting Error
                        // or touching the flag.
                        throw e
                    } catch (e: Throwable) {
                        // Any failure other than cancellation, including one from analytics after Success was emitted,
                        // clears the push flag and emits Error.
                        willBeSoonRepository.willBeSoonFromPush(requestEffect.orderId, false)
                        emit(OrderStatusEffect.WillBeSoon.Error(e, traceId))
                    }
                }
            }
    }
}
