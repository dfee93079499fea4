/*
 * Narrows the upstream effect flow to ConfirmAddress.Start effects, forwarding each one in order
 * and dropping every other effect without buffering.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapEffect.ConfirmAddress.Start
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmUserAddressMiddlewareInvokeFilter(
    private val upstream: Flow<SelectOnMapEffect>
) : Flow<Start> {
    override suspend fun collect(collector: FlowCollector<Start>) = upstream
        .collect { effect ->
            if (effect is SelectOnMapEffect.ConfirmAddress.Start) {
                // Upstream collection waits until the downstream collector handles each Start.
                collector.emit(effect)
            }
        }
}
