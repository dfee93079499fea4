/*
 * Narrows the screen's effect stream to repeat-order start effects, so the repeat-order middleware
 * reacts to nothing else.
 */
package com.torletor.platform.cart.ordergoods.mvi.middleware

import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal object RepeatOrderFilterFunction :
    (Flow<OrderGoodsEffect>) -> Flow<OrderGoodsEffect.RepeatOrder.Start> {

    override fun invoke(
        upstream: Flow<OrderGoodsEffect>,
    ): Flow<OrderGoodsEffect.RepeatOrder.Start> {
        // The target type is inferred from the declared return type.
        return upstream.filterIsInstance()
    }
}
