/*
 * Loads the first page for each effect that passes the filter. It waits for a state through the
 * sorting hook, emits a loading-started effect, runs the request and then emits either an error
 * effect or a success effect. A newer matching effect cancels the load in progress through
 * transformLatest, so the cancelled request emits nothing more.
 */
package com.torletor.kmp.listing.middleware.page

import com.torletor.kmp.catalog.service.listing.GoodsListingResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class FirstPageGoodsFlow<Effect : Any, State : Any>(
    private val adapter: GetFirstPageGoodsAdapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> =
        effects
            .filter(adapter.effectFilter)
            .transformLatest { effect ->
                val loadingFlow: Flow<Effect> = flow {
                    // The first state is taken after the sorting wait hook has run; its result is not used.
                    val state = states.first {
                        adapter.waitForSortingLoad(it)
                        true
                    }
                    // Emitted before the suspending request, so the state can show loading while
                    // the request is still running.
                    emit(adapter.loadingStartedEffect(effect))

                    when (val result = adapter.request(state)) {
                        is GoodsListingResult.Failure -> {
                            // The failure is logged with the same state that was passed to the
                            // request. The error effect also carries the effect that started the
                            // load.
                            adapter.logError(result.error, state)
                            emit(adapter.errorEffect(result.error, effect))
                        }
                        is GoodsListingResult.Success -> {
                            emit(adapter.successEffect(result.items))
                        }
                    }
                }
                emitAll(loadingFlow)
            }
}
