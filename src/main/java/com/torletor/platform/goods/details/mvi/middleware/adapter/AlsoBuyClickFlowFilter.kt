/*
 * Narrows the effect stream to also-buy custom quantity clicks for the also-buy adapter.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class AlsoBuyClickFlowFilter : (Flow<GoodsDetailsEffect>) -> Flow<GoodsDetailsEffect.CustomQtyAlsoBuyClick> {

    override fun invoke(
        flow: Flow<GoodsDetailsEffect>,
    ): Flow<GoodsDetailsEffect.CustomQtyAlsoBuyClick> {
        // The target type comes from the return type, so every effect that is not a
        // CustomQtyAlsoBuyClick is dropped.
        return flow.filterIsInstance()
    }
}
