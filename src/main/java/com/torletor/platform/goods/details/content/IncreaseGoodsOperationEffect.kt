/*
 * Starts the increase operation on the current goods through the stamp-checking operation effect.
 * Unlike add to cart, it passes no applied stamps.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

private class IncreaseGoodsOperationEffect(
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : () -> Unit {
    override fun invoke() = onEffect(
        GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(
            GoodsOperationUtils.Operation.Increase
        )
    )
}
