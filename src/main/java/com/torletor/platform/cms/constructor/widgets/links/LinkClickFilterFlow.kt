package com.torletor.platform.cms.constructor.widgets.links

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the upstream values accepted by the filtering collector.
private class LinkClickFilterFlow(private val upstream: Flow<Long>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Each collect wraps the downstream in a new filtering collector that no other collection
        // shares.
        upstream.collect(LinkClickFilterCollector(collector))
    }
}
