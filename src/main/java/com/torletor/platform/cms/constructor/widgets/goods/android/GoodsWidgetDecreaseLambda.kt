/*
 * Wraps a decrease tap into a shared effect that starts a goods operation with a stamps check, and
 * passes it to the handler currently in the MutableState. It is built the same way as the
 * add-to-cart and increase handlers; only the chosen operation differs.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

private class GoodsWidgetDecreaseLambda(
    private val state: MutableState<(GoodsWidgetEffect<*, *>) -> Unit>,
    private val source: AddRemoveSource,
    private val goodsId: String,
    private val quantityDiscount: Int?
) : (String) -> Unit {

    /**
     * Operation.Decrease takes no arguments here, unlike AddToCart. source, goodsId and
     * quantityDiscount come from the constructor and are the same on every call.
     */
    override fun invoke(id: String) {
        state.value(
            GoodsWidgetEffect.Shared(
                GoodsSharedEffect.Stamps.StartGoodsOperationWithStampsCheck(
                    id,
                    GoodsOperationUtils.Operation.Decrease,
                    source,
                    goodsId,
                    quantityDiscount
                )
            )
        )
    }
}
