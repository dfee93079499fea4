/*
 * Handles one load-start effect by snapshotting the current state and then forwarding, in order,
 * every effect that loadOrderEffects produces from that snapshot and the live states flow.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<OrderStatusEffect>.`loadOrderFlatMapLatest`(
    middleware: LoadOrderMiddleware,
    start: OrderStatusEffect.LoadOrder.Start,
    states: Flow<OrderStatusState>
) {
    // The state is read once per start effect, before the load flow is built.
    val state = states.first()
    // The inner flow is cold, so loadOrderEffects runs only while emitAll collects it, and this
    // function returns once it completes.
    emitAll(
        flow<OrderStatusEffect> {
            loadOrderEffects(middleware, state, start, states)
        }
    )
}
