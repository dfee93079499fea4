/*
 * Reads the total item count from the goods list state; a null total is passed through as is.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

internal class TotalItemsCountSelector : (ActionDetailState) -> Int? {
    override fun invoke(state: ActionDetailState): Int? {
        return state.goodsItemsState.totalItemsCount
    }
}
