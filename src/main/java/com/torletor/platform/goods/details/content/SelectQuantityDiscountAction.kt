/*
 * Wraps a quantity and key in a SelectQuantityDiscount effect and passes it to onEffect on every
 * call, with no filtering.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

public class SelectQuantityDiscountAction(private val onEffect: (GoodsDetailsEffect) -> Unit) : (Int, String) -> Unit {
    public override fun invoke(quantity: Int, key: String) {
        onEffect(GoodsDetailsEffect.QuantityDiscount.SelectQuantityDiscount(quantity, key))
    }
}
