/*
 * Builds out-of-stock battery listeners for a product preview. They hold one SimilarGoodsListener
 * made from the stored Context, the preview data and the effect callback.
 */
package com.torletor.platform.catalog.search

import android.content.Context
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.BatteryButtons

internal class SearchListingListenersCreatorLambda51
/**
 * Both constructor values are kept and reused on every invoke, but each call still creates a new
 * listener.
 */
internal constructor(private val context: Context, private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function1<com.torletor.uikit.components.productpreview.VerticalProductPreviewData, com.torletor.uikit.components.BatteryButtons.OutOfStockBatteryListeners> {
    override operator fun invoke(p1: com.torletor.uikit.components.productpreview.VerticalProductPreviewData) =
        BatteryButtons.OutOfStockBatteryListeners(SimilarGoodsListener(context, p1, function)
        )
}
