/*
 * Requests the pickup-only sheet for a goods id as shared navigation. It sends the caller's Long
 * value and the stored map source to the current effect handler.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.MutableState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource

private class GoodsWidgetPickupSheetLambda(
    private val state: MutableState<(GoodsWidgetEffect<*, *>) -> Unit>,
    private val source: SelectOnMapShownSource
) : (String, Long) -> Unit {

    /**
     * value is passed through unchanged with no range check, and source is the same
     * SelectOnMapShownSource for every call on this instance.
     */
    override fun invoke(goodsId: String, value: Long) {
        state.value(
            GoodsWidgetEffect.Shared(
                GoodsSharedEffect.SharedNavigation.OnlyPickupSheet(
                    goodsId,
                    value,
                    source
                )
            )
        )
    }
}
