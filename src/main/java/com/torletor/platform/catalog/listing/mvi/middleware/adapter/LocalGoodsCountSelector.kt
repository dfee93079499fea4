/*
 * Gives the locally held count for the clicked goods, looked up in the local goods map by the
 * click's goods id; a missing entry or count yields 0.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState

class LocalGoodsCountSelector : (GoodsListingEffect.Items.CustomQtyClick, GoodsListingState) -> Int {

    override fun invoke(
        effect: GoodsListingEffect.Items.CustomQtyClick,
        state: GoodsListingState
    ): Int = state.goodsItemsState.localGoods[effect.goodsId]?.goodsCount?.count ?: 0
}
