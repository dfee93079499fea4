/*
 * Narrows an untyped flow to DeleteChild.Error effects by collecting the upstream through a
 * filtering collector.
 */
package com.torletor.platform.children.mychildren.middleware

import com.torletor.kmp.children.mychildren.mvi.MyChildrenEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the upstream flow down to DeleteChild.Error.
 */
internal class DeleteErrorFilterFlow(
    private val unsafeTransformInlined: Flow<Any?>,
) : Flow<MyChildrenEffect.DeleteChild.Error> {
    override suspend fun collect(collector: FlowCollector<MyChildrenEffect.DeleteChild.Error>) {
        // Each downstream collector gets its own filter, so separate collectors share no state.
        unsafeTransformInlined.collect(DeleteErrorFilterCollector(collector))
    }
}
