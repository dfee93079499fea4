/*
 * Turns address-change results for the current order into order-status effects. It merges two
 * triggers: each RESUMED lifecycle effect, and each new value of the data source's result signal
 * after the first. A signal value is acted on only while the latest state is RESUMED. Either
 * trigger consumes the result for ORDER_STATUS and this order id, then maps it to an error or
 * success effect.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.orderhistory.datasource.AddressChangeDataSource
import com.torletor.platform.orderhistory.datasource.AddressChangeResult
import com.torletor.platform.orderhistory.datasource.AddressChangeSource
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

internal class ListenEditAddressChangedMiddleware(
    private val arguments: OrderStatusArguments,
    private val addressChangeDataSource: AddressChangeDataSource
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    override fun invoke(actions: Flow<OrderStatusEffect>, states: Flow<OrderStatusState>): Flow<OrderStatusEffect> = merge(
        actions
            .filterIsInstance<OrderStatusEffect.LifecycleChanged>()
            .filter { it.lifecycleState == LifecycleState.RESUMED }
            .transformLatest {
                emitAll(consumeAddressChange())
            },
        addressChangeDataSource
            .resultSignal
            // skip the value the signal already holds on subscription
            .drop(1)
            .transformLatest {
                // states.first() reads the current state once per signal value. When the screen is
                // not resumed, consumeFor is not called here.
                if (states.first().lifecycleState == LifecycleState.RESUMED) {
                    emitAll(consumeAddressChange())
                } else {
                    emitAll(emptyFlow())
                }
            }
    )

    private fun consumeAddressChange(): Flow<OrderStatusEffect> = flow {
        val result = addressChangeDataSource.consumeFor(AddressChangeSource.ORDER_STATUS, arguments.orderId)
        when (result) {
            is AddressChangeResult.Error -> emit(OrderStatusEffect.AddressErrorChanged(result.throwable))
            is AddressChangeResult.Success -> emit(OrderStatusEffect.AddressSuccessfullyChanged)
            // A null result emits no effect.
            null -> Unit
        }
    }
}
