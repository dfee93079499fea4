/*
 * Offers the public state source as a flow of view states by collecting the source through a
 * MappedViewStateCollector.
 */
package com.torletor.platform.catalog.filtersoneclick

import com.torletor.kmp.catalog.filters.values.publicstate.ValuesFilterPublicState
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewState
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewStateMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedViewStateFlow(
    private val source: Flow<ValuesFilterPublicState>,
    private val mapper: FiltersOneClickViewStateMapper,
) : Flow<FiltersOneClickViewState> {

    override suspend fun collect(collector: FlowCollector<FiltersOneClickViewState>) {
        // Each collect starts its own collection of the source and lasts as long as it does, with
        // no buffering between mapping and the downstream.
        source.collect(MappedViewStateCollector(collector, mapper))
    }
}
