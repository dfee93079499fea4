/*
 * Turns a delivery-interval choice made for this order into an Apply effect on the order status
 * screen. Two triggers are merged: each RESUMED lifecycle effect, and each repository signal after
 * its first value. Both triggers call consumeIntervalResult, which emits at most one effect.
 * transformLatest cancels a consume that is still running when a newer trigger of the same kind
 * arrives.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditResult
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

/**
 * Consumes delivery interval selection result when returning to the order status screen.
 */
class DeliveryIntervalEffectsMiddleware(
    private val arguments: OrderStatusArguments,
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {
    override fun invoke(
        innerEffect: Flow<OrderStatusEffect>,
        states: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect> = merge(
        innerEffect
            .filterIsInstance<OrderStatusEffect.LifecycleChanged>()
            .filter { it.lifecycleState == LifecycleState.RESUMED }
            .transformLatest {
                // On each resume, pick up any result that was stored while the screen was away.
                emitAll(consumeIntervalResult())
            },
        deliveryIntervalEditRepository
            .intervalResultSignal
            .drop(1)
            .transformLatest {
                // drop(1) skips the first value the signal delivers, so only later signals reach
                // here. Each one checks the first state collected from states.
                emitAll(
                    // The result is only consumed while the screen is resumed.
                    if (states.first().lifecycleState == LifecycleState.RESUMED) consumeIntervalResult() else emptyFlow()
                )
            },
    )

    private fun consumeIntervalResult(): Flow<OrderStatusEffect> = flow {
        // The repository is queried by the ORDER_STATUS source together with this order's id, and
        // the result is matched by its type.
        when (val result = deliveryIntervalEditRepository.consumeIntervalResultFor(
            DeliveryIntervalArguments.Source.ORDER_STATUS,
            arguments.orderId
        )) {
            is DeliveryIntervalEditResult.IntervalSelected -> {
                emit(
                    OrderStatusEffect.DeliveryIntervals.Apply(
                        result.interval
                    )
                )
            }
            is DeliveryIntervalEditResult.IntervalNotSelected -> {
            }
            // A null result emits nothing, as IntervalNotSelected does, so the flow completes
            // empty.
            null -> {
            }
        }
    }
}
