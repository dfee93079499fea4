/*
 * Watches the screen's effect stream for lifecycle changes and clears the stored action-preview
 * state in the repository when one arrives with ordinal 5. Its output flow emits no effects, so it
 * only causes a side effect.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.middleware.adapter

import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GoodsActionLifecycleObserverMiddleware(
    val actionPreviewUTMRepository: ActionPreviewUTMRepository
) : (Flow<GoodsActionDetailsEffect>, Flow<GoodsActionDetailsState>) -> Flow<GoodsActionDetailsEffect> {
    /**
     * transformLatest cancels the previous inner flow when a newer LifecycleChanged arrives, so
     * only the latest lifecycle effect is handled.
     */
    override fun invoke(
        effects: Flow<GoodsActionDetailsEffect>,
        states: Flow<GoodsActionDetailsState>
    ): Flow<GoodsActionDetailsEffect> = effects
        .filterIsInstance<GoodsActionDetailsEffect.LifecycleChanged>()
        .transformLatest { effect ->
            emitAll(flow<GoodsActionDetailsEffect> {
                // Only the LifecycleState constant with ordinal 5 clears the preview state
                if (effect.state.ordinal == 5) {
                    // This runs again for each matching effect, so repeated ordinal-5 effects
                    // clear the state each time.
                    actionPreviewUTMRepository.clearStateShowActionPreview()
                }
            })
        }
}
