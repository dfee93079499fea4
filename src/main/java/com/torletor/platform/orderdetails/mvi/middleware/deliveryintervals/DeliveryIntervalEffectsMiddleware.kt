/*
 * Turns a delivery-interval edit result stored for this order into an Apply effect for the order
 * details screen. Two triggers are merged: each RESUMED lifecycle effect, and each later value of
 * the repository's result signal, which counts only while the current state is RESUMED. Both
 * triggers call consumeIntervalResult, which asks for the result under the ORDER_DETAILS source
 * and this order id and emits Apply only when an interval was selected.
 */
package com.torletor.platform.orderdetails.mvi.middleware.deliveryintervals

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditResult
import com.torletor.platform.orderdetails.api.OrderDetailsArguments
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.*

internal class DeliveryIntervalEffectsMiddleware(
    private val arguments: OrderDetailsArguments,
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository
) : Function2<Flow<OrderDetailsEffect>, Flow<OrderDetailsState>, Flow<OrderDetailsEffect?>> {
    override fun invoke(
        p1: Flow<OrderDetailsEffect>,
        p2: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect?> {
        return merge(
            p1.filterIsInstance<OrderDetailsEffect.OnLifecycleChanged>()
                .filter { it.lifecycle == LifecycleState.RESUMED }
                .transformLatest {
                    emitAll(consumeIntervalResult())
                },
            // Skip the signal's current value and react only to new results
            deliveryIntervalEditRepository.intervalResultSignal
                .drop(1)
                .transformLatest {
                    // first() reads one state value and stops collecting, so a signal arriving
                    // while not RESUMED emits nothing and is left for the RESUMED lifecycle path.
                    val state = p2.first()
                    if(state.onLifecycleState == LifecycleState.RESUMED){
                        emitAll(consumeIntervalResult())
                    }
                }
        )
    }

    private fun consumeIntervalResult(): Flow<OrderDetailsEffect?> = flow {
        when (val result =
            deliveryIntervalEditRepository.consumeIntervalResultFor(
                DeliveryIntervalArguments.Source.ORDER_DETAILS,
                arguments.orderId
            )) {
            is DeliveryIntervalEditResult.IntervalSelected -> {
                emit(OrderDetailsEffect.DeliveryIntervals.Apply(result.interval))
            }
            // A missing result or IntervalNotSelected completes the flow without emitting.
            null,
            is DeliveryIntervalEditResult.IntervalNotSelected -> {}
        }
    }
}
