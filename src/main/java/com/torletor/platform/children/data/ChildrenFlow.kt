package com.torletor.platform.children.data

import com.torletor.kmp.children.data.Child
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.torletor.platform.entity.children.Child as PlatformChild

// Exposes the platform children flow as a flow of KMP children.
internal class ChildrenFlow(
    private val source: Flow<List<PlatformChild>>
) : Flow<List<Child>> {
    /**
     * Each collection wraps its own collector, so every emitted list is mapped anew for that
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<List<Child>>) {
        source.collect(ChildrenMappingCollector(collector))
    }
}
