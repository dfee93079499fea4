/*
 * Reads how many units of the clicked goods are held locally, looking up the click's goods id in
 * the state's local goods map.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState

class CustomQuantityRelatedMiddlewareAdapterExternalSyntheticLambda1 :
    (GoodsDetailsEffect.CustomQtyRelatedClick, GoodsDetailsState) -> Int {

    override fun invoke(click: GoodsDetailsEffect.CustomQtyRelatedClick, state: GoodsDetailsState): Int {
        val goodsId = click.goodsId
        val goods: LocalGoods? = state.localGoods[goodsId]
        // A missing entry gives 0, so goods absent from the map count as none held.
        return if (goods != null) goods.goodsCount.count else 0
    }
}
