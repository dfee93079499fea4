/*
 * Maps each sort type from the adapter's flow to one store effect, chosen using the first value of
 * states. While initial loading is under way it emits a sorting-loaded effect; otherwise it
 * applies the sorting to that state.
 */
package com.torletor.kmp.listing.middleware.filters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

class SelectedSortTypeFlowLambda(
    private val adapter: SelectedSortTypeAdapter<*, *>
) : (Flow<*>, Flow<*>) -> Flow<*> {
    override fun invoke(upstream: Flow<*>, states: Flow<*>): Flow<*> {
        return adapter.sortTypeFlow.transform { sortType ->
            val state = states.first()
            val isLoadingInit = adapter.isInitLoading(state)
            val effect = when {
                isLoadingInit ->
                    adapter.initSortingLoadedEffect(sortType)
                else ->
                    adapter.applySortingEffect(sortType, state)
            }
            emit(effect)
        }
    }
}
