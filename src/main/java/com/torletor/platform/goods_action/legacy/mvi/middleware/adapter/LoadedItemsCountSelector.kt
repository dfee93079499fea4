/*
 * Reads the number of already loaded goods items from the screen state, with no further logic.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

internal class LoadedItemsCountSelector : (ActionDetailState) -> Int {
    override fun invoke(state: ActionDetailState): Int {
        return state.goodsItemsState.loadedItemsCount
    }
}
