/*
 * Asks the current effect handler to show the blocking-for-sale sheet. It wraps the goods id and a
 * reason in a shared navigation effect.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.MutableState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

private class GoodsWidgetBlockingForSaleLambda(
    private val state: MutableState<(GoodsWidgetEffect<*, *>) -> Unit>
) : (String?, String) -> Unit {

    /**
     * goodsId may be null and is passed on unchanged, while reason is required, so the sheet can
     * be requested without a known goods id.
     */
    override fun invoke(goodsId: String?, reason: String) {
        state.value(
            GoodsWidgetEffect.Shared(
                GoodsSharedEffect.SharedNavigation.BlockingForSaleSheet(
                    goodsId,
                    reason
                )
            )
        )
    }
}
