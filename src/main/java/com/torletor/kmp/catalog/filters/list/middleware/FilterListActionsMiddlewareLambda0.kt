/*
 * Builds a cold flow that passes each upstream effect to a FilterListActionsCollector, which emits
 * its derived effects into this same flow.
 */
package com.torletor.kmp.catalog.filters.list.middleware

import com.torletor.kmp.catalog.filters.list.mvi.FilterListEffect
import com.torletor.kmp.catalog.filters.list.mvi.FilterListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FilterListActionsMiddlewareLambda0 : (Flow<FilterListEffect>, Flow<FilterListState>) -> Flow<FilterListEffect> {
    override fun invoke(effects: Flow<FilterListEffect>, states: Flow<FilterListState>): Flow<FilterListEffect> = flow {
        // A new collector is made on each collection, bound to that collection's emitter.
        val collector = FilterListActionsCollector(this, states)
        effects.collect { effect -> collector.emit(effect) }
    }
}
