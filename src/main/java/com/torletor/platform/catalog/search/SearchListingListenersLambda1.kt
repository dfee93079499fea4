/*
 * Builds the three battery-button listeners for one product preview. Each listener sends a
 * seen-before goods operation for that preview's goodsId through onEffect.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class SearchListingListenersLambda1(
    private val onEffect: Function1<GoodsSearchEffect, Unit>
) : Function1<VerticalProductPreviewData, BatteryButtons.WaresBatteryListeners> {
    override fun invoke(data: VerticalProductPreviewData): BatteryButtons.WaresBatteryListeners =
        BatteryButtons.WaresBatteryListeners(
            SearchListingListenersLambda17(onEffect, data),
            SearchListingListenersLambda18(onEffect, data),
            SearchListingListenersLambda19(onEffect, data)
        )
}
