/*
 * Renders the showcase product at a given list index as a small vertical preview card and wires
 * its buttons. Decrease, increase and awaiting clicks go through action objects that dispatch cart
 * operation effects. The out-of-stock click uses the similar-goods action, and the remaining
 * buttons get stateless listener objects. A click on the card itself goes to
 * navigateToCartShowcase.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.SmallestVerticalProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class CartShowcaseItemContent(
    private val items: List<VerticalProductPreviewData>,
    private val effect: (CartFinishEffect) -> Unit,
    private val navigateToCartShowcase: (String) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val goods = items[index]
        // Each action is remembered under effect and goods, so the listener instances change only
        // when one of those changes.
        val waresListeners = BatteryButtons.WaresBatteryListeners(
            onDecreaseClick = remember(effect, goods) { CartShowcaseDecreaseAction(effect, goods) },
            onIncreaseClick = remember(effect, goods) { CartShowcaseIncreaseAction(effect, goods) },
            onAwaitingClick = remember(effect, goods) { CartShowcaseAddToCartAction(effect, goods) }
        )
        // Keyed on goods alone, because this action never receives effect.
        val outOfStockListeners = BatteryButtons.OutOfStockBatteryListeners(
            onClick = remember(goods) { CartShowcaseSimilarGoodsAction(goods) }
        )
        // The object listeners hold no state, so they are passed directly without remember.
        SmallestVerticalProductPreview(
            verticalProductPreviewData = goods,
            onClick = navigateToCartShowcase,
            batteryWaresListeners = waresListeners,
            batteryBlockedForSaleListeners = BatteryButtons.BlockedForSaleBatteryListeners(
                onClick = CartShowcaseBlockedForSaleListener
            ),
            batteryOutOfStockListeners = outOfStockListeners,
            requestImageDataCallback = CartShowcaseOtherStringListener,
            batteryAdultListeners = BatteryButtons.AdultBatteryListeners(
                onClick = CartShowcaseAdultChangeListener
            ),
            isDiscount = goods.isAdult,
            fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners(
                onClick = CartShowcaseFakeDoorListener
            ),
            customQtyButtonListener = BatteryButtons.CustomQtyButtonListener(
                onClick = CartShowcaseCustomQtyListener
            ),
        )
    }
}
