/*
 * Middleware stage that takes public input effects from the store's effect stream and turns them
 * into new store effects. It passes the state flow to toEffects for inputs that need the current
 * screen state.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect
import com.torletor.kmp.bonushistory.mvi.BonusHistoryState
import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.mapNotNull

internal class BonusHistoryInputMiddlewareLambda :
    Function2<Flow<BonusHistoryStoreEffect>, Flow<BonusHistoryState>, Flow<BonusHistoryStoreEffect>> {

    override fun invoke(
        effects: Flow<BonusHistoryStoreEffect>,
        states: Flow<BonusHistoryState>,
    ): Flow<BonusHistoryStoreEffect> {
        // Effects other than Input are dropped. flatMapConcat handles inputs one at a time, so
        // each input's effects are emitted in order before the next input is read.
        return effects
            .mapNotNull { effect ->
                (effect as? BonusHistoryStoreEffect.Public)?.effect
                        as? BonusHistoryEffect.Input
            }
            .flatMapConcat { inputEffect -> toEffects(inputEffect, states).asFlow() }
    }
}

/**
 * Factory that exposes the middleware as a plain function type.
 */
internal fun bonusHistoryInputMiddleware(): (Flow<BonusHistoryStoreEffect>, Flow<BonusHistoryState>) -> Flow<BonusHistoryStoreEffect> =
    BonusHistoryInputMiddlewareLambda()
