package com.torletor.platform.profile.authorized.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits each value of the source decreased by one. */
class AuthorizedScreenMapFlow(val source: Flow<Any?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Non-numeric values throw ClassCastException. For example, 0 becomes -1 and 3 becomes 2.
        source.collect { value -> collector.emit((value as Number).toInt() - 1) }
    }
}
