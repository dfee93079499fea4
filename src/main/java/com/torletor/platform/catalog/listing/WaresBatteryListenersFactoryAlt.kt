/*
 * Creates the quantity-button listeners for one product preview. Each listener closes over that
 * preview's data, so every tap sends effects about the right product.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class WaresBatteryListenersFactoryAlt(private val sendEffect: (GoodsListingEffect) -> Unit) :
    (VerticalProductPreviewData) -> BatteryButtons.WaresBatteryListeners {
    override fun invoke(data: VerticalProductPreviewData): BatteryButtons.WaresBatteryListeners =
        BatteryButtons.WaresBatteryListeners(
            onDecreaseClickListener = {
                sendEffect(GoodsListingEffect.CreateSnackbar.FromData(data, it, false))
                sendEffect(GoodsListingEffect.Items.OnProductGridChecklistBatteryButtonClicked.Decrease(data))
            },
            onIncreaseClickListener = {
                sendEffect(GoodsListingEffect.CreateSnackbar.FromData(data, it, true))
                sendEffect(GoodsListingEffect.Items.OnProductGridChecklistBatteryButtonClicked.Increase(data))
            },
            onInputQuantity = { sendEffect(GoodsListingEffect.Items.OnInputQuantity(data)) }
        )
}
