/*
 * Sends an UnselectQuantityDiscount effect for a quantity and key, but only when isSelected was
 * false at construction.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class UnselectQuantityDiscountAction(
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val isSelected: Boolean
) : (Int, String) -> Unit {
    public override fun invoke(quantity: Int, key: String) {
        // isSelected is fixed when the object is built and is not read again at call time, so an
        // instance built with true drops every call.
        if (!isSelected) {
            onEffect(
                GoodsDetailsEffect.QuantityDiscount.UnselectQuantityDiscount(
                    quantity, key
                )
            )
        }
    }
}
