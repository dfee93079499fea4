package com.torletor.platform.startpage.startpage.mvi.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Поток, маппящий входящие эффекты (StartPageEffect.Reload) в Trigger.INITIALIZE для перезагрузки блоков.
 */
private class TriggerMapFlow(
    private val source: Flow<Any?>,
) : Flow<Trigger> {

    override suspend fun collect(collector: FlowCollector<Trigger>) {
        // Each upstream value becomes exactly one INITIALIZE. The Reload payload is not passed on.
        source.collect(TriggerMapCollector(collector))
    }
}
