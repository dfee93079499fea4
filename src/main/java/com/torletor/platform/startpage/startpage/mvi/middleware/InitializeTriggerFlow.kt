package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lazy view over raw [StartPageEffect] that emits [Trigger.INITIALIZE] on each [StartPageEffect.Initialize].
 */
class InitializeTriggerFlow(
    private val upstream: Flow<StartPageEffect>,
) : Flow<Trigger> {

    override suspend fun collect(collector: FlowCollector<Trigger>) {
        // This class buffers nothing; each collect starts a new upstream collection with a fresh
        // collector.
        upstream.collect(InitializeTriggerCollector(collector))
    }
}
