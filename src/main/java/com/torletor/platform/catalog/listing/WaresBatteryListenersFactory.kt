package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class WaresBatteryListenersFactory(
    private val onEffect: (GoodsListingEffect) -> Unit,
) : (VerticalProductPreviewData) -> BatteryButtons.WaresBatteryListeners {

    /**
     * Each call builds new listeners bound to this product's preview data. All three share the
     * same onEffect callback.
     */
    override fun invoke(productForPreview: VerticalProductPreviewData): BatteryButtons.WaresBatteryListeners =
        BatteryButtons.WaresBatteryListeners(
            WaresBatteryListenerOne(onEffect, productForPreview),
            WaresBatteryListenerTwo(onEffect, productForPreview),
            WaresBatteryListenerThree(onEffect, productForPreview),
        )
}
