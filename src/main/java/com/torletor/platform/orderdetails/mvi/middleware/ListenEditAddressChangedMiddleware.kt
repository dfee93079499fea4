/*
 * Turns address-change results for this order into order-details effects, and checks for a result
 * at two moments: each time the lifecycle effect reports RESUMED, and each time the data source's
 * result signal fires while the current state is RESUMED. Both paths ask the data source for the
 * result tied to the order-details source and this order id. They map Error to AddressErrorChanged
 * carrying its throwable, Success to AddressSuccessfullyChanged, and null to no effect. The two
 * paths run side by side in one merged flow, so a result can reach the screen through either one.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.orderdetails.api.OrderDetailsArguments
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.orderhistory.datasource.AddressChangeDataSource
import com.torletor.platform.orderhistory.datasource.AddressChangeResult
import com.torletor.platform.orderhistory.datasource.AddressChangeSource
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
 * Works as a function from the effect and state streams to a stream of new effects; arguments
 * supplies only the order id used in each lookup.
 */
internal class ListenEditAddressChangedMiddleware(
    private val arguments: OrderDetailsArguments,
    private val addressChangeDataSource: AddressChangeDataSource
) : (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {

    override fun invoke(
        effects: Flow<OrderDetailsEffect>,
        states: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> {
        // merge collects both branches at once and passes on effects from either as they come.
        return merge(
            effects
                .filterIsInstance<OrderDetailsEffect.OnLifecycleChanged>()
                .filter { it.lifecycle == LifecycleState.RESUMED }
                .transformLatest {
                    // transformLatest cancels a lookup still in progress when another RESUMED
                    // effect arrives, so only the latest resume can emit.
                    emitAll(
                        flow {
                            when (
                                val result =
                                    addressChangeDataSource.consumeFor(
                                        AddressChangeSource.ORDER_DETAILS,
                                        arguments.orderId
                                    )
                            ) {
                                is AddressChangeResult.Error ->
                                    emit(OrderDetailsEffect.AddressErrorChanged(result.throwable))
                                is AddressChangeResult.Success ->
                                    emit(OrderDetailsEffect.AddressSuccessfullyChanged)
                                null -> Unit // Do nothing
                            }
                        }
                    )
                },
            addressChangeDataSource.resultSignal
                .drop(1) // Skip the current value
                .transformLatest {
                    // Reads one snapshot of the state stream instead of collecting it, so each
                    // signal is judged by the lifecycle at that moment.
                    val currentState = states.first()
                    // For example, a signal that fires while onLifecycleState is anything but
                    // RESUMED triggers no lookup in this branch.
                    if (currentState.onLifecycleState == LifecycleState.RESUMED) {
                        emitAll(
                            flow {
                                when (
                                    val result =
                                        addressChangeDataSource.consumeFor(
                                            AddressChangeSource.ORDER_DETAILS,
                                            arguments.orderId
                                        )
                                ) {
                                    is AddressChangeResult.Error ->
                                        emit(OrderDetailsEffect.AddressErrorChanged(result.throwable))
                                    is AddressChangeResult.Success ->
                                        emit(OrderDetailsEffect.AddressSuccessfullyChanged)
                                    null -> Unit // Do nothing
                                }
                            }
                        )
                    } else {
                        emitAll(emptyFlow()) // Just ignore the event since we will ask for it on moving to RESUMED state.
                    }
                }
        )
    }
}
