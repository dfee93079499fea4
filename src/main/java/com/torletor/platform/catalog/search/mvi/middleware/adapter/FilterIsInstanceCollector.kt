/*
 * Forwards only Chips.Select values to the wrapped collector and silently drops every other value.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Выборка совпадающего типа значения потока
 */
class FilterIsInstanceCollector(private val unsafeFlow: FlowCollector<GoodsSearchEffect.Chips.Select>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The smart cast after the is check lets value be emitted as Select.
        if (value is GoodsSearchEffect.Chips.Select) {
            unsafeFlow.emit(value)
        }
    }
}
