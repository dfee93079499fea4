/*
 * Turns effects into fetch calls on the evaluation data store. The adapter maps effects to
 * booleans, and each true calls fetch. The returned flow emits nothing, so it is collected only
 * for that side effect.
 */
package com.torletor.platform.rate.api.mvi

import com.torletor.platform.rate.api.repository.EvaluateDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

class FetchOrderEvaluateMiddleware<Effect : Any, State : Any>(
    private val evaluateDataStore: EvaluateDataStore,
    private val adapter: FetchOrderEvaluateAdapter<Effect>
) : (Flow<Effect>, Flow<State>) -> Flow<Unit> {

    override fun invoke(
        effects: Flow<Effect>,
        flow: Flow<State>
    ): Flow<Unit> {
        // If a new boolean arrives while the block for an earlier one is still suspended in fetch,
        // flatMapLatest cancels that block.
        return adapter.filter(effects).flatMapLatest {
            if (it) {
                evaluateDataStore.fetch()
            }
            emptyFlow<Unit>()
        }
    }

    /**
     * Subclasses decide which effects should trigger a fetch; the in-variance lets an adapter for
     * a supertype of Effect be passed.
     */
    abstract class FetchOrderEvaluateAdapter<in Effect : Any> {
        abstract fun filter(effects: Flow<Effect>): Flow<Boolean>
    }

    class Builder(val evaluateDataStore: EvaluateDataStore) {

    }
}
