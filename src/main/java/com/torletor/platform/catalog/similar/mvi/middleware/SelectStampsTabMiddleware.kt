/*
 * Answers each SelectStamps effect with a StampsSelected effect, reading one state snapshot per
 * request and reporting whether the first sorted stamp's chip cost fits the available stamps;
 * flatMapLatest drops a pending check when a newer request arrives.
 */
package com.torletor.platform.catalog.similar.mvi.middleware

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class SelectStampsTabMiddleware : (Flow<GoodsSimilarEffect>, Flow<GoodsSimilarState>) -> Flow<GoodsSimilarEffect> {

    override fun invoke(
        effects: Flow<GoodsSimilarEffect>,
        states: Flow<GoodsSimilarState>
    ): Flow<GoodsSimilarEffect> = effects
        .filterIsInstance<GoodsSimilarEffect.Stamps.SelectStamps>()
        .flatMapLatest {
            // Takes only the current state and stops collecting.
            val state = states.first()
            val availableStamps = state.stampsState.availableStamps
            // An empty sorted list yields null, counted as cost 0, so the result is true; e.g.
            // chips 5 with 3 available gives false.
            val selectedStamp = state.stampsState.stampsBottomSheetState.sortedStamps.getOrNull(0)
            // Selection is valid when the first sorted stamp's chip cost fits into the available stamps
            if ((selectedStamp?.chips ?: 0) <= availableStamps) {
                flowOf(GoodsSimilarEffect.Stamps.StampsSelected(true))
            } else {
                flowOf(GoodsSimilarEffect.Stamps.StampsSelected(false))
            }
        }
}
