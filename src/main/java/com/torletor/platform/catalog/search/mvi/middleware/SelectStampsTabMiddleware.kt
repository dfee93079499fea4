/*
 * Maps each SelectStamps effect to a StampsSelected effect for the same index, with a flag that is
 * true when that stamp's chip cost fits within availableStamps. The state is read once per action
 * from the first value the states flow yields. Through transformLatest, a newer selection cancels
 * a check still in progress.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class SelectStampsTabMiddleware :
    (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override fun invoke(
        actions: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        return actions.filterIsInstance<GoodsSearchEffect.Stamps.SelectStamps>().transformLatest { action ->
            val state = states.first()

            // A stamp can be selected only if its chip cost does not exceed the available stamps
            val isEnabled = (state.stampsState.stampsBottomSheetState.sortedStamps
                .getOrNull(action.index)?.chips ?: 0) <= state.stampsState.availableStamps

            // An index outside sortedStamps counts as cost 0, so it is enabled whenever
            // availableStamps is at least 0. For example, 3 chips against 2 available gives false.
            if (isEnabled) {
                emitAll(flowOf(GoodsSearchEffect.Stamps.StampsSelected(action.index, true)))
            } else {
                emitAll(flowOf(GoodsSearchEffect.Stamps.StampsSelected(action.index, false)))
            }
        }
    }
}
