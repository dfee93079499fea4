/*
 * Wraps a source flow so that each collect call routes its values through a fresh
 * LifecycleChangedCollector filter.
 */
package com.torletor.platform.loyalty.categories.mvi.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LifecycleChangedFlow(private val source: Flow<Any>) : Flow<Any>{
    override suspend fun collect(collector: FlowCollector<Any>) =
        source.collect(LifecycleChangedCollector(collector))
}
