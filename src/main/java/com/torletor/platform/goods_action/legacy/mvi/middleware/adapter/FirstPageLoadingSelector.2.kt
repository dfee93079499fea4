package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

internal class FirstPageLoadingSelector : (ActionDetailState) -> Boolean {
    override fun invoke(state: ActionDetailState): Boolean {
        // Passes the first-page loading flag through unmodified.
        return state.goodsItemsState.isFirstPageLoading
    }
}
