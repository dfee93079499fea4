/*
 * Builds battery button listeners for a recommendation preview: decrease, increase and add-to-cart
 * recommendation listeners, all given the same effect callback and preview data.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.BatteryButtons

internal class SearchListingListenersCreatorLambda50(private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function1<com.torletor.uikit.components.productpreview.VerticalProductPreviewData, com.torletor.uikit.components.BatteryButtons.WaresBatteryListeners> {
    override operator fun invoke(p1: com.torletor.uikit.components.productpreview.VerticalProductPreviewData) =
        BatteryButtons.WaresBatteryListeners(
                            DecreaseRecommendationListener(function, p1),
                            IncreaseRecommendationListener(function, p1),
                            AddToCartRecommendationListener(function, p1)
        )
}
