package com.torletor.kmp.catalog.filters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the upstream selections through [SelectionsFilterCollector], so only values
 * still pending in [AllValuesExchange] reach the collector.
 */
class SelectionsFilterFlow(
    private val upstream: Flow<AllValuesSelection>,
    private val exchange: AllValuesExchange,
) : Flow<AllValuesSelection> {
    override suspend fun collect(collector: FlowCollector<AllValuesSelection>) {
        // Each collect gets its own wrapper, but all share one exchange, so a pending value
        // reaches one collector at most.
        upstream.collect(SelectionsFilterCollector(collector, exchange))
    }
}
