/*
 * Emits one History.Load effect for each Init effect, and the state flow is ignored.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class LoadHistoryMiddleware : (Flow<GoodsSearchEffect>, Flow<Unit>) -> Flow<GoodsSearchEffect.History.Load> {

    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        state: Flow<Unit>
    ): Flow<GoodsSearchEffect.History.Load> {
        return effects
            .filterIsInstance<GoodsSearchEffect.Init>()
            .map { GoodsSearchEffect.History.Load }
    }

}
