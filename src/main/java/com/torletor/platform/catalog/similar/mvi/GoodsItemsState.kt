/*
 * Holds one product tab's paging flags, counters and loaded items, and merges later synced goods
 * data into those items. getUpdatedGoodsWithAnimation reads items and updatedSyncedGoods together
 * and matches them by goods id, refreshing stock and prices from the synced copy while keeping
 * animation data and the catalog's own fields. With items null the result is null; items without a
 * synced match pass through unchanged.
 */
package com.torletor.platform.catalog.similar.mvi

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType

data class GoodsItemsState(
    val isFirstPageLoading: Boolean,
    val isNextPageHasAlreadyBeenRequested: Boolean,
    val nextPageLoadingItemType: NextPageLoadingItemType?,
    val items: List<GoodsWithAnimation>?,
    val updatedSyncedGoods: List<Goods>?,
    val localGoods: Map<String, LocalGoods>,
    val loadedItemsCount: Int,
    val totalItemsCount: Int
) {

    /**
     * For each item, find takes the first synced goods with the same id, so a duplicate id in
     * updatedSyncedGoods is ignored after the first match.
     */
    fun getUpdatedGoodsWithAnimation(): List<GoodsWithAnimation>? = items?.map { goodsWithAnimation ->
        val syncedGoods = updatedSyncedGoods?.find { goods ->
            goods.id == goodsWithAnimation.goods.id
        }

        if (syncedGoods != null) {
            val catalogGoods = goodsWithAnimation.goods
            // Only a quantity promo starting at one unit sets the label; for example,
            // discountValue 15 gives "-15%", and otherwise the catalog label is kept.
            val promoQuantity = catalogGoods.quantityDiscountPromo.find { quantityPromo ->
                quantityPromo.quantityStart == 1
            }

            goodsWithAnimation.copy(
                goods = catalogGoods.copy(
                    inDepoCount = syncedGoods.inDepoCount,
                    imageLabelText = promoQuantity?.let { "-${it.discountValue}%" } ?: catalogGoods.imageLabelText,
                    prices = syncedGoods.prices.copy(costUnmodified = catalogGoods.prices.costUnmodified ?: catalogGoods.prices.cost)
                        .withSubscriptionFieldsFrom(catalogGoods.prices)
                )
            )
        } else {
            goodsWithAnimation
        }
    }
}
