/*
 * Renders one cell of a lazy product grid: the grid calls this composable lambda with an index,
 * and it draws the item at that index as a compact vertical preview. All listeners come from one
 * shared ProductPreviewListeners bundle. The adult flag and delivery type are fixed at
 * construction, so every cell gets the same values.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.uikit.components.productpreview.CompactVerticalProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

private class ForgottenItemsRedesignGridItem(
    private val items: List<VerticalProductPreviewData>,
    private val productPreviewListeners: ProductPreviewListeners,
    private val isAdult: Boolean,
    private val deliveryType: DeliveryType,
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // The grid's item count must not exceed items.size, or this lookup throws
        // IndexOutOfBoundsException.
        val item = items[index]
        with(productPreviewListeners) {
            // The ware and out-of-stock battery listeners are built per item by calling the
            // bundle's factories with it; the other listeners are shared values taken unchanged
            // from the bundle.
            CompactVerticalProductPreview(
                data = item,
                onPreviewClickListener = onPreviewClickListener,
                waresBatteryListeners = waresBatteryListeners(item),
                blockedForSaleBatteryListeners = blockedForSaleBatteryListeners,
                outOfStockBatteryListeners = outOfStockBatteryListeners(item),
                onlyPickupBatteryListeners = onlyPickupBatteryListeners,
                adultPreviewClickListener = adultPreviewClickListener,
                adultBatteryListeners = adultBatteryListeners,
                isAdult = isAdult,
                deliveryType = deliveryType,
                fakeDoorBatteryListeners = fakeDoorBatteryListeners,
            )
        }
    }
}
