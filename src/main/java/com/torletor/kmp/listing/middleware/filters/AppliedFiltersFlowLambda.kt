/*
 * Turns pending applied-filter updates for the current screen into store effects. The screen uuid
 * is read once from the first state. Each non-null pending item is then handled in turn: new
 * filters become an apply-filters effect followed by the adapter's first-page request.
 */
package com.torletor.kmp.listing.middleware.filters

import com.torletor.kmp.catalog.service.listing.AppliedFilters
import com.torletor.kmp.catalog.service.listing.AppliedFiltersData
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

class AppliedFiltersFlowLambda(
    private val adapter: AppliedFiltersAdapter<*, *>,
    private val filters: AppliedFilters
) : (Flow<*>, Flow<*>) -> Flow<*> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(upstream: Flow<*>, states: Flow<*>): Flow<*> {
        return flow {
            val uuid = adapter.screenUuid(states.first()) as String
            val effects = filters.pending(uuid).filterNotNull().flatMapConcat { pending ->
                flow {
                    // The item is consumed before the branch, so a NewCategory item is cleared
                    // too, even though it returns without emitting anything.
                    filters.consume(pending)
                    when (pending) {
                        is AppliedFiltersData.NewCategory -> return@flow
                        is AppliedFiltersData.NewFilters ->
                            emit(MyChoiceStoreEffect.ApplyNewFilters(pending.filters))
                    }
                    emit(adapter.requestFirstPageEffect)
                }
            }
            emitAll(effects)
        }
    }
}
