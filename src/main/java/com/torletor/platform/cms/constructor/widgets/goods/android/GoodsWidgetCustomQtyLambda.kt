/*
 * Sends a custom-quantity click for one goods id to the current effect handler as a shared stamps
 * effect.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.MutableState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

private class GoodsWidgetCustomQtyLambda(
    private val state: MutableState<(GoodsWidgetEffect<*, *>) -> Unit>
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        // state.value is read on every call, so the click reaches the newest handler.
        state.value(
            GoodsWidgetEffect.Shared(
                GoodsSharedEffect.Stamps.CustomQtyClick(goodsId)
            )
        )
    }
}
