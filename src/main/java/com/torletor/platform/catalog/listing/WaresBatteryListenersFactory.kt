/*
 * Builds, for each product preview, battery-button listeners that turn decrease, increase and
 * quantity-input taps into listing effects sent through sendEffect.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class WaresBatteryListenersFactory(private val sendEffect: (GoodsListingEffect) -> Unit) :
    (VerticalProductPreviewData) -> BatteryButtons.WaresBatteryListeners {
    /**
     * Each call makes fresh listeners that capture data, so each reports its own preview; decrease
     * and increase send the snackbar effect before the click effect, passing the listener argument
     * along with false or true.
     */
    override fun invoke(data: VerticalProductPreviewData): BatteryButtons.WaresBatteryListeners =
        BatteryButtons.WaresBatteryListeners(
            onDecreaseClickListener = {
                sendEffect(GoodsListingEffect.CreateSnackbar.FromData(data, it, false))
                sendEffect(GoodsListingEffect.Items.OnProductGridBatteryButtonClicked.Decrease(data))
            },
            onIncreaseClickListener = {
                sendEffect(GoodsListingEffect.CreateSnackbar.FromData(data, it, true))
                sendEffect(GoodsListingEffect.Items.OnProductGridBatteryButtonClicked.Increase(data))
            },
            onInputQuantity = { sendEffect(GoodsListingEffect.Items.OnInputQuantity(data)) }
        )
}
