/*
 * Builds the out-of-stock battery listener for one product preview. Its single action opens
 * similar goods through the shared SearchListingListenersLambda16 body.
 */
package com.torletor.platform.catalog.search

import android.content.Context
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class SearchListingListenersLambda2(
    private val context: Context,
    private val onEffect: Function1<GoodsSearchEffect, Unit>
) : Function1<VerticalProductPreviewData, BatteryButtons.OutOfStockBatteryListeners> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: VerticalProductPreviewData): BatteryButtons.OutOfStockBatteryListeners =
        BatteryButtons.OutOfStockBatteryListeners(
            SearchListingListenersLambda16(onEffect, data, context, 0) as () -> Unit
        )
}
