/*
 * Turns each filtered effect into a restart sequence: request the first page, maybe request chips,
 * then emit an end effect. With a chips adapter, the end effect waits until a state shows chips
 * and items loaded.
 */
package com.torletor.platform.listing.android.mvi.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class RestartRequestOnErrorMiddleware<Effect, State, FilteredEffect : Effect>(
    val commonAdapter: CommonAdapter<Effect, State, FilteredEffect>,
    val chipsAdapter: ChipsAdapter<Effect, State, FilteredEffect>?,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        // flatMapLatest cancels an unfinished restart when a new filtered effect arrives, so only
        // the latest trigger reaches its end effect.
        return commonAdapter.effectFilter(effects).flatMapLatest {
            flow {
                // Both request effects are built from this one state, the first one collected
                // after the trigger.
                val state = states.first()
                emit(commonAdapter.requestFirstPageEffect(state))
                chipsAdapter?.apply {
                    if (isChipsNotLoaded(state) && isChipsLoadEnabled(state)) {
                        emit(requestChipsEffect(state))
                    }
                    // Suspends until a state has chips and items loaded. Without a chips adapter,
                    // the end effect follows the first-page request at once.
                    states.first { chipsAndItemsLoaded(it) }
                }
                emit(commonAdapter.restartRequestEndedEffect)
            }
        }
    }

    /**
     * Adapter containing common functionality for both scenarios (with and without chips).
     */
    abstract class CommonAdapter<Effect, State, FilteredEffect : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<FilteredEffect>,
        val requestFirstPageEffect: (State) -> Effect,
        val restartRequestEndedEffect: Effect
    )

    /**
     * Adapter for retry scenarios that include chips.
     */
    abstract class ChipsAdapter<Effect, State, FilteredEffect : Effect>(
        val isChipsNotLoaded: (State) -> Boolean,
        val requestChipsEffect: (State) -> Effect,
        val chipsAndItemsLoaded: (State) -> Boolean
    ) {
        // chips loading is enabled for every state by default
        val isChipsLoadEnabled: (State) -> Boolean = { true }
    }

}
