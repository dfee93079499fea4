/*
 * Shows or hides the stamps bottom sheet by passing the effect's isShow flag to the visibility
 * state's update method; no other part of the state changes, and UpdateState is the only
 * StampsBottomSheet case the when has to cover.
 */
package com.torletor.platform.goods_action.legacy.mvi.reducer

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

object BottomSheetReducer : (ActionDetailEffect.StampsBottomSheet, ActionDetailState) -> ActionDetailState {
    override fun invoke(
        effect: ActionDetailEffect.StampsBottomSheet,
        state: ActionDetailState
    ): ActionDetailState {
        return when (effect) {
            is ActionDetailEffect.StampsBottomSheet.UpdateState -> {
                state.copy(
                    stampsBottomSheetVisibilityState = state.stampsBottomSheetVisibilityState.update(effect.isShow),
                )
            }
        }
    }
}
