/*
 * Effects the selection goods widget can emit: opening similar goods for an item, listing changes
 * (clearing filters or selecting a chip group) and analytics actions on visible items.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods

sealed interface SelectionGoodsSpecificEffect {
    data class OpenSimilarGoods(val goodsId: String, val screenTitle: String) : SelectionGoodsSpecificEffect

    sealed interface Listing : SelectionGoodsSpecificEffect {
        data object ClearFilters : Listing
        data class SelectChip(val groupId: String?) : Listing
    }

    sealed interface Analytics : SelectionGoodsSpecificEffect {
        /**
         * Each pair has the same shape as an entry of
         * SelectionGoodsSpecificState.visibleItemsState: a string key with its analytics.
         */
        data class AddVisibleItems(val items: List<Pair<String, SelectionVisibleAnalytics>>) : Analytics
        data object SendVisibleItems : Analytics
        data object ClearVisibleItems : Analytics
        data class FakeDoorItemShown(val goodsId: String) : Analytics
    }
}
