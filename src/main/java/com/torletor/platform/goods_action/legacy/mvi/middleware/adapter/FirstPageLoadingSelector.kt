/*
 * Reads from the screen state whether the first page of goods is still loading, giving a Boolean
 * loading check.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

internal class FirstPageLoadingSelector : (ActionDetailState) -> Boolean {

    override fun invoke(state: ActionDetailState): Boolean = state.goodsItemsState.isFirstPageLoading
}
