/*
 * A cold flow that, on every collect, reads upstream through FilterIsInstanceCollector. Collectors
 * therefore get only Select effects, in upstream order.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Обработка функции для выборки совпадающего типа значения потока
 */
class FilterIsInstanceFlow(private val upstream: Flow<Any?>) : Flow<GoodsSearchEffect.Chips.Select> {

    override suspend fun collect(collector: FlowCollector<GoodsSearchEffect.Chips.Select>) {
        // Each collection starts its own upstream collection; nothing runs before collect.
        upstream.collect(FilterIsInstanceCollector(collector))
    }
}
