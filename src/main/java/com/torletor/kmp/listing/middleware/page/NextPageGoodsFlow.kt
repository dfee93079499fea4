/*
 * Loads the next page for load effects and also lets reset effects through. A reset effect emits
 * nothing itself, but because of transformLatest it cancels any next-page request still running,
 * so that stale result is dropped. A load effect reads the first available state, runs the request
 * and emits a loaded effect or an error effect.
 */
package com.torletor.kmp.listing.middleware.page

import com.torletor.kmp.catalog.service.listing.GoodsListingResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class NextPageGoodsFlow<Effect : Any, State : Any>(
    private val adapter: GetNextPageGoodsAdapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> =
        effects
            .filter { adapter.effectFilter(it) || adapter.resetFilter(it) }
            .transformLatest { effect ->
                if (adapter.effectFilter(effect)) {
                    val loadingFlow: Flow<Effect> = flow {
                        // The request is read from the adapter each time this flow is collected,
                        // not when the class is constructed.
                        val request = adapter.request
                        val state = states.first()
                        when (val result = request(state)) {
                            is GoodsListingResult.Failure -> {
                                emit(adapter.errorEffect(result.error))
                            }
                            is GoodsListingResult.Success -> {
                                emit(adapter.loadedEffect(result.items))
                            }
                        }
                    }
                    emitAll(loadingFlow)
                }
            }
}
