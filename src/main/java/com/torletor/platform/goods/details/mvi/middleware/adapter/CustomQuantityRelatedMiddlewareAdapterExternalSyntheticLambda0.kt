/*
 * Finds the goods behind a related-goods custom quantity click by scanning the state's related
 * goods list for the first entry whose goods id equals the click's id.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods

class CustomQuantityRelatedMiddlewareAdapterExternalSyntheticLambda0 :
    (GoodsDetailsEffect.CustomQtyRelatedClick, GoodsDetailsState) -> Goods? {

    override fun invoke(click: GoodsDetailsEffect.CustomQtyRelatedClick, state: GoodsDetailsState): Goods? {
        val goodsId = click.goodsId
        val animation = state.relatedGoodsState.goodsWithAnimation
            .firstOrNull { item: GoodsWithAnimation -> item.goods.id == goodsId }
        // Yields null when nothing matches, including for an empty list; with repeated ids, the
        // earliest entry wins.
        return animation?.goods
    }
}
