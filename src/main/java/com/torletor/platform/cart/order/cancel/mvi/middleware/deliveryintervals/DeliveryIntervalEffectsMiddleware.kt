/*
 * Turns delivery-interval editing events into order-cancel effects by merging three independent
 * flows: new interval results from the repository, requests to open the interval picker, and
 * interval load errors from the edit state. Each branch uses transformLatest, so a newer upstream
 * value cancels any work still running for the previous one. All branches filter by this screen's
 * order id and source only through the repository calls and checks below.
 */
package com.torletor.platform.cart.order.cancel.mvi.middleware.deliveryintervals

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditResult
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditState
import com.torletor.platform.cart.order.cancel.OrderCancelArguments
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class DeliveryIntervalEffectsMiddleware(
    val arguments: OrderCancelArguments,
    val deliveryIntervalEditRepository: DeliveryIntervalEditRepository
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(actions: Flow<Any>, effects: Flow<Any>): Flow<Any> {
        return merge(
            // Skips the current signal value and reacts only to new interval results
            deliveryIntervalEditRepository.intervalResultSignal.drop(1).transformLatest {
                emitAll(
                    flow {
                        // The lookup is keyed by the ORDER_CANCEL source and this order id; only
                        // IntervalSelected becomes an Apply effect, while not-selected or null
                        // results emit nothing.
                        val result = deliveryIntervalEditRepository.consumeIntervalResultFor(
                            DeliveryIntervalArguments.Source.ORDER_CANCEL,
                            arguments.orderId
                        )
                        when (result) {
                            is DeliveryIntervalEditResult.IntervalSelected -> emit(OrderCancelEffect.DeliveryIntervals.Apply(result.interval))
                            is DeliveryIntervalEditResult.IntervalNotSelected, null -> Unit
                        }
                    }
                )
            },
            actions.filterIsInstance<OrderCancelEffect.Navigation.OpenDeliveryIntervals>().transformLatest {
                // Every OpenDeliveryIntervals action maps to a fresh Start effect.
                emitAll(flowOf(OrderCancelEffect.DeliveryIntervals.Start()))
            },
            deliveryIntervalEditRepository.editState.transformLatest { state ->
                emitAll(
                    when {
                        // Both order id and source must match, so load errors raised for other
                        // orders or other screens produce no Error effect here; any other state
                        // emits nothing.
                        state is DeliveryIntervalEditState.IntervalsLoadError && state.orderId == arguments.orderId && state.source == DeliveryIntervalArguments.Source.ORDER_CANCEL -> {
                            flowOf(OrderCancelEffect.DeliveryIntervals.Error)
                        }
                        else -> emptyFlow()
                    }
                )
            }
        )
    }
}
