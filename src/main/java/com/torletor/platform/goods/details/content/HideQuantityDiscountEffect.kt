/*
 * Closes the quantity-discount sheet by sending its hide effect. It reads no state, so it can run
 * at any time.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

private class HideQuantityDiscountEffect(private val onEffect: (GoodsDetailsEffect) -> Unit) :
    () -> Unit {

    override fun invoke() {
        onEffect(GoodsDetailsEffect.QuantityDiscountLikeBottomSheet.HideQuantityDiscountLikeBottomSheet)
    }
}
