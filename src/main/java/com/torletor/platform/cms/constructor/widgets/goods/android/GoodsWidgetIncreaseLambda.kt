/*
 * Wraps an increase tap into a shared effect that starts a goods operation with a stamps check,
 * and passes it to the handler currently in the MutableState. It is built the same way as the
 * decrease handler; only the operation differs.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

private class GoodsWidgetIncreaseLambda(
    private val state: MutableState<(GoodsWidgetEffect<*, *>) -> Unit>,
    private val source: AddRemoveSource,
    private val goodsId: String,
    private val quantityDiscount: Int?
) : (String) -> Unit {

    /**
     * Operation.Increase takes no arguments. The caller's id goes first, and source, goodsId and
     * quantityDiscount are fixed for this instance, so every tap sends the same values apart from
     * id.
     */
    override fun invoke(id: String) {
        state.value(
            GoodsWidgetEffect.Shared(
                GoodsSharedEffect.Stamps.StartGoodsOperationWithStampsCheck(
                    id,
                    GoodsOperationUtils.Operation.Increase,
                    source,
                    goodsId,
                    quantityDiscount
                )
            )
        )
    }
}
