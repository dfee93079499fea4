/*
 * Narrows the effect stream to custom quantity clicks for the product-page adapter.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class ClickFlowFilter : (Flow<GoodsDetailsEffect>) -> Flow<GoodsDetailsEffect.CustomQtyClick> {

    override fun invoke(
        flow: Flow<GoodsDetailsEffect>,
    ): Flow<GoodsDetailsEffect.CustomQtyClick> {
        // The target type comes from the return type, so every effect that is not a CustomQtyClick
        // is dropped.
        return flow.filterIsInstance()
    }
}
