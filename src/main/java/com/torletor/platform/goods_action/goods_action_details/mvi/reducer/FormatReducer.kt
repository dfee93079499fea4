/*
 * Reduces a CheckFormat effect by returning the incoming details state unchanged, so dispatching
 * that effect leaves every field of the screen state exactly as it was.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.reducer

import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState

class FormatReducer : Function2<GoodsActionDetailsEffect.CheckFormat, GoodsActionDetailsState, GoodsActionDetailsState> {
    override fun invoke(
        effect: GoodsActionDetailsEffect.CheckFormat,
        state: GoodsActionDetailsState
    ): GoodsActionDetailsState {
        return state
    }
}
