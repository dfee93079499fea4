/*
 * Turns each shared SelectStamps effect into a shared StampsSelected effect saying whether the
 * available stamps cover the chosen stamp. For each selection it reads one state snapshot, finds
 * the stamp by index in the bottom sheet's sorted list and compares its chips count with the
 * available count. A newer selection cancels any lookup still waiting for state.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware.stamps

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import com.torletor.platform.cms.constructor.widgets.goods.middleware.GoodsSharedMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

/**
 * When a stamps tab is selected, checks whether the available stamps cover the chips count
 * of the selected stamp and emits the result as a shared StampsSelected effect.
 */
class SharedSelectStampsTabMiddleware<W : CmsConstructorWidget.GoodsWidget, SpecificEffect, SpecificState> :
    GoodsSharedMiddleware<W, SpecificEffect, SpecificState> {

    override fun invoke(
        effects: Flow<GoodsWidgetEffect<W, SpecificEffect>>,
        states: Flow<GoodsWidgetState<W, SpecificState>>
    ): Flow<GoodsWidgetEffect<W, SpecificEffect>> {
        // Other effects are dropped, so the output holds only StampsSelected effects.
        return effects
            .mapNotNull { it.sharedEffectOrNull() as? GoodsSharedEffect.Stamps.SelectStamps }
            .transformLatest { effect ->
                emitAll(
                    states.take(1).transformLatest<GoodsWidgetState<W, SpecificState>, GoodsWidgetEffect<W, SpecificEffect>> { state ->
                        val availableStamps = state.stampsState.availableStamps
                        // An index outside the sorted list gives null instead of throwing.
                        val selectedStamp = state.stampsState.stampsBottomSheetState.sortedStamps.getOrNull(effect.index)
                        // A missing stamp needs zero chips, so with index 5 in a three-stamp list
                        // and 2 available, the result is true.
                        val requiredStamps = selectedStamp?.chips ?: 0
                        emit(
                            GoodsWidgetEffect.Shared(
                                GoodsSharedEffect.Stamps.StampsSelected(effect.index, requiredStamps <= availableStamps)
                            )
                        )
                    }
                )
            }
    }

}
