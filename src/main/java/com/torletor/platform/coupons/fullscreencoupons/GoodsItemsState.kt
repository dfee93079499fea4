/*
 * Holds one snapshot of a paginated goods list: loading flags, loaded items, counts, end marker,
 * and synced and local goods. getUpdatedGoodsWithAnimation merges the synced goods into the items
 * when read, leaving items itself as stored. Equality comes from the data class over the
 * constructor properties. hashCode and toString are written by hand and also carry fixed values
 * for fields the class does not hold.
 */
package com.torletor.platform.coupons.fullscreencoupons

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.entity.pagination.NextPageLoadingItemType
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods

data class GoodsItemsState(
    val isInitLoading: Boolean,
    val isFirstPageLoading: Boolean,
    val isNextPageHasAlreadyBeenRequested: Boolean,
    val nextPageLoadingItemType: NextPageLoadingItemType?,
    val items: List<GoodsWithAnimation>?,
    val updatedSyncedGoods: List<Goods>?,
    val localGoods: Map<String, LocalGoods>,
    val loadedItemsCount: Int,
    val totalItemsCount: Int,
    val isEndReached: Boolean,
    val recommendationId: String?
) {
    /**
     * Returns null when items is null; otherwise returns one entry per item, in the same order. An
     * item with no synced goods of the same id comes back unchanged, and so does every item when
     * updatedSyncedGoods is null. If ids repeat, the first match wins, and each item scans the
     * synced list from the start.
     */
    fun getUpdatedGoodsWithAnimation(): List<GoodsWithAnimation>? {
        if (items == null) return null
        return items.map { item ->
            val syncedGoods = updatedSyncedGoods?.firstOrNull { it.id == item.goods.id }
            if (syncedGoods == null) {
                item
            } else {
                val goods = item.goods
                // Example: an item with id a and stock 2, and synced goods a with stock 5, becomes
                // a copy with stock 5. Its prices are the synced prices, given subscription fields
                // from the item's own prices.
                val updatedPrices = syncedGoods.prices.withSubscriptionFieldsFrom(goods.prices)
                item.copy(goods = goods.copy(inDepoCount = syncedGoods.inDepoCount, prices = updatedPrices))
            }
        }
    }

    // goodsIds, newFilterSettings and needScrollItemsToTop are always null/false and take part as fixed values
    override fun hashCode(): Int {
        var result = isInitLoading.hashCode()
        result = 31 * result + isFirstPageLoading.hashCode()
        result = 31 * result + isNextPageHasAlreadyBeenRequested.hashCode()
        result = 31 * result + (nextPageLoadingItemType?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (updatedSyncedGoods?.hashCode() ?: 0)
        result = 31 * result + localGoods.hashCode()
        result = 31 * result + loadedItemsCount
        result = 31 * result + totalItemsCount
        // A fixed null slot adds 0 here, and the next step mixes in a fixed false, so every real
        // property still takes part.
        result = 31 * result
        result = 31 * result + false.hashCode()
        result = 31 * result + isEndReached.hashCode()
        result = 31 * result + (recommendationId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "GoodsItemsState(goodsIds=null, isInitLoading=$isInitLoading, isFirstPageLoading=$isFirstPageLoading, " +
            "isNextPageHasAlreadyBeenRequested=$isNextPageHasAlreadyBeenRequested, " +
            "nextPageLoadingItemType=$nextPageLoadingItemType, items=$items, " +
            "updatedSyncedGoods=$updatedSyncedGoods, localGoods=$localGoods, " +
            "loadedItemsCount=$loadedItemsCount, totalItemsCount=$totalItemsCount, " +
            "newFilterSettings=null, needScrollItemsToTop=false, isEndReached=$isEndReached, " +
            "recommendationId=$recommendationId)"
}
