/*
 * Holds the paging and content state of the promo's goods list: loaded items, local cart goods,
 * counts and loading flags. getUpdatedGoodsWithAnimation merges freshly synced goods into the
 * current items.
 */
package com.lansatec.personalpromo.details.mvi

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType

data class GoodsItemsState(
    val goodsIds: List<String>? = null,
    val isFirstPageLoading: Boolean,
    val isNextPageHasAlreadyBeenRequested: Boolean,
    val nextPageLoadingItemType: NextPageLoadingItemType?,
    val items: List<GoodsWithAnimation>?,
    val updatedSyncedGoods: List<Goods>?,
    val localGoods: Map<String, LocalGoods>,
    val loadedItemsCount: Int,
    val totalItemsCount: Int,
    val needScrollItemsToTop: Boolean = false,
    val isEndReached: Boolean
) {
    fun getUpdatedGoodsWithAnimation(): List<GoodsWithAnimation>? {
        // Gives null while no items are loaded, so there is nothing to merge.
        val oldItems = items ?: return null
        return oldItems.map {
            // A linear search per item, so when ids repeat the first synced match wins and
            // unmatched items stay unchanged.
            val updated = updatedSyncedGoods.orEmpty().find { goods -> goods.id == it.goods.id }
            if (updated == null) it else {
                // Only stock count and prices are taken from the synced goods, and the old item's
                // subscription price fields are carried over into the new prices.
                val updatedPrices = updated.prices.withSubscriptionFieldsFrom(it.goods.prices)
                it.copy(goods = it.goods.copy(inDepoCount = updated.inDepoCount, prices = updatedPrices))
            }
        }
    }
}
