/*
 * Cold flow that passes on only the lifecycle-change effects of an effect stream.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LifecycleChangedFlow(
    private val upstream: Flow<StartPageEffect>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect starts a fresh upstream collection through a new filter.
        upstream.collect(LifecycleChangedCollector(collector))
    }
}
