package com.torletor.kmp.catalog.filters

import kotlinx.coroutines.flow.FlowCollector

/** Passes a value on only if it is still pending, clearing the slot in the same step. */
class SelectionsFilterCollector(
    private val downstream: FlowCollector<AllValuesSelection>,
    private val exchange: AllValuesExchange,
) : FlowCollector<AllValuesSelection> {
    override suspend fun emit(value: AllValuesSelection) {
        // compareAndSet compares with equals, so an equal copy also matches; only its first emit
        // passes.
        if (exchange.pending.compareAndSet(value, null)) {
            downstream.emit(value)
        }
    }
}
