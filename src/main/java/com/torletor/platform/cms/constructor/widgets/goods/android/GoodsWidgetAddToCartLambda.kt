/*
 * Turns an add-to-cart tap into a shared effect that starts a goods operation with a stamps check,
 * and hands it to the handler the MutableState holds. The handler is read from state.value inside
 * invoke, not stored at construction, so swapping the handler redirects later taps.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

private class GoodsWidgetAddToCartLambda(
    private val state: MutableState<(GoodsWidgetEffect<*, *>) -> Unit>,
    private val source: AddRemoveSource,
    private val goodsId: String,
    private val quantityDiscount: Int?
) : (String) -> Unit {

    /**
     * The caller's id goes first in the effect, then the stored source, goodsId and
     * quantityDiscount; the operation is always AddToCart with the fixed arguments 0 and false.
     */
    override fun invoke(id: String) {
        state.value(
            GoodsWidgetEffect.Shared(
                GoodsSharedEffect.Stamps.StartGoodsOperationWithStampsCheck(
                    id,
                    GoodsOperationUtils.Operation.AddToCart(
                        0,
                        false
                    ),
                    source,
                    goodsId,
                    quantityDiscount
                )
            )
        )
    }
}
