/*
 * Adapts a view state collector so it can receive public states, mapping each one before passing
 * it on.
 */
package com.torletor.platform.rate.startrateorder

import com.torletor.kmp.rate.startrate.publicstate.StartRatePublicState
import com.torletor.platform.rate.startrateorder.viewstate.StartRateOrderStateToViewStateMapper
import com.torletor.platform.rate.startrateorder.viewstate.StartRateOrderViewState
import kotlinx.coroutines.flow.FlowCollector

internal class StateMappedCollector(
    private val collector: FlowCollector<StartRateOrderViewState>,
    private val mapper: StartRateOrderStateToViewStateMapper,
) : FlowCollector<StartRatePublicState> {
    override suspend fun emit(value: StartRatePublicState) {
        // Suspends until the downstream collector has taken the mapped value.
        collector.emit(mapper(value))
    }
}
