/*
 * Immutable snapshot of the goods action list: loading flags, loaded actions with paging markers,
 * and an optional screen-wide error.
 */
package com.torletor.platform.goods_action.goods_action_list.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.goods_action.goods_action_list.mvi.model.NextPageLoadingItemType
import com.torletor.platform.goods_action.model.entity.GoodsAction

data class GoodsActionsListState(
    val itemsState: ActionsItemsState,
    val commonError: BaseError?
) {
    /**
     * Each loading phase has its own boolean, and nothing in this type stops several of them being
     * true together.
     */
    data class ActionsItemsState(
        val isInitLoading: Boolean,
        val isFirstPageLoading: Boolean,
        val isNextPageLoading: Boolean,
        val nextPageLoadingItemType: NextPageLoadingItemType?,
        val items: List<GoodsAction>,
        val loadedItemsCount: Int,
        val isLastPage: Boolean,
        val needScrollItemsToTop: Boolean
    )
}
