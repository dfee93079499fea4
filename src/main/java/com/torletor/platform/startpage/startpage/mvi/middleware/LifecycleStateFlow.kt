/*
 * Turns filtered lifecycle-change effects into a cold flow of their LifecycleState values.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LifecycleStateFlow(
    private val upstream: LifecycleChangedFlow,
) : Flow<LifecycleState> {
    override suspend fun collect(collector: FlowCollector<LifecycleState>) {
        // The filtered upstream ensures that every value reaching the cast is a lifecycle change.
        upstream.collect(LifecycleStateCollector(collector))
    }
}
