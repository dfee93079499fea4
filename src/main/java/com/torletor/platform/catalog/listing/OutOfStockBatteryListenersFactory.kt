package com.torletor.platform.catalog.listing

import android.content.Context
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class OutOfStockBatteryListenersFactory(
    private val context: Context,
    private val onEffect: (GoodsListingEffect) -> Unit,
) : (VerticalProductPreviewData) -> BatteryButtons.OutOfStockBatteryListeners {

    /**
     * Each call builds one new listener for this product. It receives the context, the preview
     * data and onEffect.
     */
    override fun invoke(productForPreview: VerticalProductPreviewData): BatteryButtons.OutOfStockBatteryListeners =
        BatteryButtons.OutOfStockBatteryListeners(
            OutOfStockBatteryListener(context, productForPreview, onEffect),
        )
}
