/*
 * Top-level reducer: it sends every Items effect to ItemsReducer and returns the state unchanged
 * for any other effect. A new group of effects therefore needs its own branch here before it can
 * change state.
 */
package com.torletor.platform.goods_action.goods_action_list.mvi.reducer

import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListState

internal class GoodsActionsListReducer :
    Function2<GoodsActionsListEffect, GoodsActionsListState, GoodsActionsListState> {

    override fun invoke(
        effect: GoodsActionsListEffect,
        state: GoodsActionsListState
    ): GoodsActionsListState {
        return when (effect) {
            is GoodsActionsListEffect.Items -> ItemsReducer.invoke(effect, state)
            else -> state
        }
    }
}
