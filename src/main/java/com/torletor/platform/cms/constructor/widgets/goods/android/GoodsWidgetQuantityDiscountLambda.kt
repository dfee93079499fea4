/*
 * Turns the choice of a quantity-discount option into a shared effect for the current handler. It
 * combines the chosen quantity and name with the goods id, source and quantityDiscount stored for
 * this widget.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

/**
 * The constructor takes goodsId before source, which is the reverse of the cart operation
 * handlers.
 */
private class GoodsWidgetQuantityDiscountLambda(
    private val state: MutableState<(GoodsWidgetEffect<*, *>) -> Unit>,
    private val goodsId: String,
    private val source: AddRemoveSource,
    private val quantityDiscount: Int?
) : (Int, String) -> Unit {

    /**
     * quantity and name come from the caller, while the stored quantityDiscount is fixed per
     * instance. The effect therefore carries both the newly selected quantity and the value
     * captured at construction.
     */
    override fun invoke(quantity: Int, name: String) {
        state.value(
            GoodsWidgetEffect.Shared(
                GoodsSharedEffect.QuantityDiscount.SelectQuantityDiscount(
                    quantity,
                    name,
                    goodsId,
                    source,
                    quantityDiscount
                )
            )
        )
    }
}
