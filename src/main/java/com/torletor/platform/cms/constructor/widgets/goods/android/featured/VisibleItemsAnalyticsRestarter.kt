/*
 * Captures a key, the list scroll state, the products and an analytics handler, then renders the
 * visible-items analytics effect with those stored values from a parameterless composable invoke.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.widgets.goods.strategies.featured.FeaturedGoodsSpecificEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

class VisibleItemsAnalyticsRestarter(
    private val key: String,
    private val listState: LazyListState,
    private val products: ImmutableList<VerticalProductPreviewData>,
    private val onAnalyticsEffect:
        (FeaturedGoodsSpecificEffect) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // All four stored values are passed through unchanged, and each is given to the effect
        // under the same name.
        VisibleItemsAnalyticsLaunchedEffect(
            key = key,
            listState = listState,
            products = products,
            onAnalyticsEffect = onAnalyticsEffect,
        )
    }
}
