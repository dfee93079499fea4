package com.torletor.platform.profile.authorized.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the non-negative values of the source. */
class AuthorizedScreenFilterFlow(val source: AuthorizedScreenMapFlow) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // A source value of 0 becomes -1 upstream and is dropped here.
        source.collect { value -> if (value >= 0) collector.emit(value) }
    }
}
