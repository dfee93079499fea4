/*
 * Stores the widget id, the lazy list state, the product list and the analytics sink for
 * VisibleItemsAnalyticsLaunchedEffect, so that the effect can be started later from composition.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased.PurchasedGoodsSpecificEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList

class VisibleItemsAnalyticsEffect(
    private val id: String,
    private val listState: LazyListState,
    private val products: ImmutableList<VerticalProductPreviewData>,
    private val onAnalyticsEffect: (PurchasedGoodsSpecificEffect.Analytics) -> Unit
) {
    @Composable
    operator fun invoke() = VisibleItemsAnalyticsLaunchedEffect(
        id = id,
        listState = listState,
        products = products,
        onAnalyticsEffect = onAnalyticsEffect
    )
}
