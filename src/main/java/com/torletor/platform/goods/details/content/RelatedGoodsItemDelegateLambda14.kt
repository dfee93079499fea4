/*
 * Wraps a favourites click on a related card in a ToggleFavorites.OnClick effect, with
 * SIMILAR_PRODUCTS as its source and null as the third argument.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class RelatedGoodsItemDelegateLambda14(
    val onEvent: (Any) -> Unit
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        onEvent(GoodsDetailsEffect.ToggleFavorites.OnClick(goodsId, AddRemoveSource.SIMILAR_PRODUCTS, null))
    }
}
