/*
 * Answers each SelectStamps action with a StampsSelected effect for the same index. The flag is
 * true when the chips of that entry in the sorted stamps list do not exceed the stamps count. The
 * state is read from the first value of the state flow each time.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.stamps

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class SelectStampsTabMiddleware :
    (Flow<StampsAllGoodsEffect>, Flow<StampsAllGoodsState>) -> Flow<StampsAllGoodsEffect> {

    override fun invoke(
        actions: Flow<StampsAllGoodsEffect>,
        current: Flow<StampsAllGoodsState>
    ): Flow<StampsAllGoodsEffect> {
        return actions
            .filterIsInstance<StampsAllGoodsEffect.Stamps.SelectStamps>()
            .transformLatest {
                val state = current.first()
                val availableStampsCount = state.stampsCount
                val stampsElement = state
                    .stampsBottomSheetState
                    .sortedStamps
                    .getOrNull(it.index)
                // An index outside sortedStamps gives null and counts as zero chips, so it passes
                // whenever the count is at least zero. For example, index 7 in a three-item list
                // emits true.
                val chips = stampsElement?.chips ?: 0
                val index = it.index
                // The tab is selectable only if the available stamps cover its price
                if (chips <= availableStampsCount) {
                    emit(StampsAllGoodsEffect.Stamps.StampsSelected(index, true))
                } else {
                    emit(StampsAllGoodsEffect.Stamps.StampsSelected(index, false))
                }
            }
    }
}
