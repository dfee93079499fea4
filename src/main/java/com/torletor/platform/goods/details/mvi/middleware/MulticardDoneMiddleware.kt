/*
 * Turns each multicard-done effect into a reload effect when the shown goods differ from the goods
 * the multicard last loaded, reading the current state once per effect.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class MulticardDoneMiddleware :
    (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> =
        actions.filterIsInstance<GoodsDetailsEffect.MulticardEffects.MulticardDone>()
            .transformLatest {
                // transformLatest cancels a pending state read when a newer done effect arrives,
                // so only the latest one can emit.
                emitAll(
                    flow {
                        // first() takes one state snapshot and stops collecting; until states
                        // emits, nothing is emitted.
                        val state = states.first()
                        val currentPositionId = state.goods.id
                        val lastLoadedGoodsId = state.multicardLastLoadedGoodsId
                        // Reload only when the multicard ended on a different goods item
                        if (currentPositionId != lastLoadedGoodsId) {
                            // With goods.id 5 and last loaded 7, this emits Reload(7).
                            emit(GoodsDetailsEffect.Reload(lastLoadedGoodsId))
                        }
                    }
                )
            }

}
