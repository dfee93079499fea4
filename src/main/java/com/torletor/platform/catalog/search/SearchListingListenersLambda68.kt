/*
 * Builds the three battery-button listeners for one product card, each a separate function object
 * that captures the same effect sink and that card's data.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class SearchListingListenersLambda68(
    private val onEffect: (GoodsSearchEffect) -> Unit,
) : Function1<VerticalProductPreviewData, BatteryButtons.WaresBatteryListeners> {
    override fun invoke(currentData: VerticalProductPreviewData): BatteryButtons.WaresBatteryListeners {
            // These are passed by position, so the order of Lambda100, 101 and 102 must match the
            // constructor parameter order of WaresBatteryListeners.
            return BatteryButtons.WaresBatteryListeners(
                SearchListingListenersLambda100(onEffect, currentData),
                SearchListingListenersLambda101(onEffect, currentData),
                SearchListingListenersLambda102(onEffect, currentData),
            )
        }
}
