/*
 * Narrows a stream of goods-details effects to only the related-goods custom quantity clicks,
 * dropping every other effect while keeping their order.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

object CustomQuantityRelatedClickFilter : (Flow<GoodsDetailsEffect>) -> Flow<GoodsDetailsEffect.CustomQtyRelatedClick> {

    override fun invoke(flow: Flow<GoodsDetailsEffect>): Flow<GoodsDetailsEffect.CustomQtyRelatedClick> {
        return flow.filterIsInstance<GoodsDetailsEffect.CustomQtyRelatedClick>()
    }

}
