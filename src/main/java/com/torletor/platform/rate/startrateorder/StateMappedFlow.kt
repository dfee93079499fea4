/*
 * Presents the start-rate public state flow as a flow of view states by collecting the source
 * through a mapping collector.
 */
package com.torletor.platform.rate.startrateorder

import com.torletor.kmp.rate.startrate.publicstate.StartRatePublicState
import com.torletor.platform.rate.startrateorder.viewstate.StartRateOrderStateToViewStateMapper
import com.torletor.platform.rate.startrateorder.viewstate.StartRateOrderViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class StateMappedFlow(
    private val flow: StateFlow<StartRatePublicState>,
    private val mapper: StartRateOrderStateToViewStateMapper,
) : Flow<StartRateOrderViewState> {
    override suspend fun collect(collector: FlowCollector<StartRateOrderViewState>) {
        // Each collection subscribes to the source StateFlow anew. Because a StateFlow never
        // completes, this call runs until the collecting coroutine is cancelled.
        flow.collect(
            collector = StateMappedCollector(
                collector = collector,
                mapper = mapper,
            ),
        )
    }
}
