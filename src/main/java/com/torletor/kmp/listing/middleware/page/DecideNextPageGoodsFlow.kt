/*
 * Turns each effect that passes the adapter's filter into at most one next-page effect, judged
 * against the first state read after that effect. Five checks run in order, and any one of them
 * can stop the emission. When a newer matching effect arrives, transformLatest cancels a check
 * that is still waiting for a state.
 */
package com.torletor.kmp.listing.middleware.page

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class DecideNextPageGoodsFlow<Effect : Any, State : Any>(
    private val adapter: DecideGetNextPageGoodsAdapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> =
        effects
            .filter(adapter.effectFilter)
            .transformLatest { effect ->
                emitAll(flow {
                    val state = states.first()

                    // For example, with a total of 40 and 40 loaded there is nothing left to
                    // fetch, so nothing is emitted.
                    if (adapter.totalItemsCount(state) == adapter.loadedItemsCount(state))
                        return@flow

                    if (adapter.isNextPageHasAlreadyBeenRequested(effect, state))
                        return@flow

                    if (adapter.isFirstPageLoading(state))
                        return@flow

                    if (adapter.isEndReached(state))
                        return@flow

                    if (!adapter.additionalCheck(effect, state))
                        return@flow

                    // This runs only when none of the five checks returned early.
                    emit(adapter.nextPageEffect)
                })
            }
}
