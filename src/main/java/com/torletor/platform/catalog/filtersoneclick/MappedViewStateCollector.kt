/*
 * Wraps a downstream collector so that each public state emitted into it is mapped to a view state
 * before being passed on.
 */
package com.torletor.platform.catalog.filtersoneclick

import com.torletor.kmp.catalog.filters.values.publicstate.ValuesFilterPublicState
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewState
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewStateMapper
import kotlinx.coroutines.flow.FlowCollector

internal class MappedViewStateCollector(
    private val downstream: FlowCollector<FiltersOneClickViewState>,
    private val mapper: FiltersOneClickViewStateMapper,
) : FlowCollector<ValuesFilterPublicState> {

    override suspend fun emit(value: ValuesFilterPublicState) {
        // Mapping runs on the emitting coroutine, once per value, and this call suspends until the
        // downstream has taken the mapped state.
        downstream.emit(mapper.map(value))
    }
}
