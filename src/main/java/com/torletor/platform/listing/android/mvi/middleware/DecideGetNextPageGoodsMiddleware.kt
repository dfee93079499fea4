/*
 * Turns incoming effects into at most one next-page effect each. Every effect that passes the
 * adapter's filter starts a check against the current state, and flatMapLatest cancels a check
 * still running when a newer matching effect arrives. The adapter supplies every count, every flag
 * and the effect to emit, so the middleware keeps no state of its own.
 */
package com.torletor.platform.listing.android.mvi.middleware

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class DecideGetNextPageGoodsMiddleware<Effect, State>(
    val adapter: Adapter<Effect, State>,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>,
    ): Flow<Effect> {
        return effects
            .filter { effect -> adapter.effectFilter(effect) }
            .flatMapLatest { effect ->
                flow {
                    // Only the first state value is read, so each check works on one snapshot and
                    // does not follow later state changes.
                    val state = states.first()
                    // Unequal counts mean more items remain: for example, 20 loaded of 50 total
                    // passes the check, while 50 of 50 does not.
                    val loadedItemsCount = adapter.loadedItemsCount(state)
                    val totalItemsCount = adapter.totalItemsCount(state)
                    val isFirstPageLoading = adapter.isFirstPageLoading(state)
                    val isEndReached = adapter.isEndReached(state)
                    val isNextPageHasAlreadyBeenRequested =
                        adapter.isNextPageHasAlreadyBeenRequested(effect, state)
                    // Request the next page only when more items remain and nothing is already in progress
                    if (totalItemsCount != loadedItemsCount &&
                        !isNextPageHasAlreadyBeenRequested &&
                        !isFirstPageLoading &&
                        !isEndReached &&
                        adapter.additionalCheck(effect, state)
                    ) {
                        // If any condition fails nothing is emitted, and the inner flow completes
                        // empty for that effect.
                        emit(adapter.nextPageEffect)
                    }
                }
            }
    }

    /**
     * With the defaults, isEndReached is always false and additionalCheck always true, so only the
     * counts and the two in-progress flags decide.
     */
    abstract class Adapter<Effect, State>(
        val effectFilter: (Effect) -> Boolean,
        val loadedItemsCount: (State) -> Int,
        val totalItemsCount: (State) -> Int,
        val isEndReached: (State) -> Boolean = { false },
        val additionalCheck: (Effect, State) -> Boolean = { _, _ -> true },
        val isFirstPageLoading: (State) -> Boolean,
        val isNextPageHasAlreadyBeenRequested: (Effect, State) -> Boolean,
        val nextPageEffect: Effect,
    )
}
