/*
 * Builds the battery button listeners for one product preview: decrease, increase and add-to-cart
 * selection listeners, each given the same effect callback and preview data.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.BatteryButtons

internal class SearchListingListenersCreatorLambda30(private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function1<com.torletor.uikit.components.productpreview.VerticalProductPreviewData, com.torletor.uikit.components.BatteryButtons.WaresBatteryListeners> {
    override operator fun invoke(p1: com.torletor.uikit.components.productpreview.VerticalProductPreviewData) =
        BatteryButtons.WaresBatteryListeners(
                            DecreaseSelectionListener(function, p1),
                            IncreaseSelectionListener(function, p1),
                            AddToCartSelectionListener(function, p1),

        )
}
