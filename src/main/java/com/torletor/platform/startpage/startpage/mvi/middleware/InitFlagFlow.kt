package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lazy view over [StartPageState] that emits its [StartPageState.isInit] value on each state change.
 */
class InitFlagFlow(
    private val upstream: Flow<StartPageState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // This class holds no state; each collect starts a new upstream collection with its own
        // collector.
        upstream.collect(InitFlagCollector(collector))
    }
}
