/*
 * Builds out-of-stock battery listeners for one product card, supplying only an onClick handler
 * that captures the Android context, the card data and the effect sink.
 */
package com.torletor.platform.catalog.search

import android.content.Context
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class SearchListingListenersLambda69(
    private val context: Context,
    private val onEffect: (GoodsSearchEffect) -> Unit,
) : Function1<VerticalProductPreviewData, BatteryButtons.OutOfStockBatteryListeners> {
    override fun invoke(currentData: VerticalProductPreviewData): BatteryButtons.OutOfStockBatteryListeners {
            // A new handler is built on each invoke, so each card data value gets its own click
            // handler.
            return BatteryButtons.OutOfStockBatteryListeners(
                onClick = SearchListingListenersLambda104(
                    context = context,
                    data = currentData,
                    onEffect = onEffect,
                ),
            )
        }
}
