/*
 * Answers each SelectStamps effect with a StampsSelected effect for the same index. The effect is
 * flagged true when the chosen stamp's chips fit within availableStamps. The current state is read
 * once per effect, and transformLatest drops an unfinished check when a newer selection arrives.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class SelectStampsTabMiddleware : (Flow<Any>, Flow<ActionDetailState>) -> Flow<Any> {

    override fun invoke(
        input: Flow<Any>,
        state: Flow<ActionDetailState>
    ): Flow<Any> {
        return input.filterIsInstance<ActionDetailEffect.Stamps.SelectStamps>()
            .transformLatest { effect ->
                val curState = state.first()
                val rateChips = curState.stampsState.availableStamps
                // An index outside sortedStamps gives 0 chips, so it passes whenever
                // availableStamps is at least 0. For example, 5 chips with 5 available yields
                // true, and with 4 available yields false.
                val chips =
                    curState.stampsState.stampsBottomSheetState.sortedStamps.getOrNull(effect.index)?.chips
                        ?: 0
                val index = effect.index
                // A stamp can be selected only if enough stamps are available
                if (chips <= rateChips) {
                    emitAll(flowOf(ActionDetailEffect.Stamps.StampsSelected(index, true)))
                } else {
                    emitAll(flowOf(ActionDetailEffect.Stamps.StampsSelected(index, false)))
                }
            }
    }
}
