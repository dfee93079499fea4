/*
 * Maps a product preview to a set of battery button listeners that turn clicks into listing
 * effects sent through the shared event callback.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class CartAnalyticsImplLambda43Listeners(private val onEvent: (Any) -> Unit) : (VerticalProductPreviewData) -> BatteryButtons.WaresBatteryListeners {
    /**
     * Each listener captures the product id of the preview it was built for. The add-to-cart click
     * forwards its number to a warning dialog, and plus or minus adjusts the box quantity.
     */
    override fun invoke(wares: VerticalProductPreviewData): BatteryButtons.WaresBatteryListeners = BatteryButtons.WaresBatteryListeners(
        onItemAddedToCartWasClicked = { number ->
            onEvent(ListingViewEffect.Navigation.ToAddWarningDialog(wares.productId, number))
        },
        onItemBoxQuantityPlusClick = {
            onEvent(ListingViewEffect.OnChangeGoodsBoxQuantity(increase = true, productID = wares.productId))
        },
        onItemBoxQuantityMinusClick = {
            onEvent(ListingViewEffect.OnChangeGoodsBoxQuantity(increase = false, productID = wares.productId))
        }
    )
}
