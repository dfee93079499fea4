/*
 * Captures every input of RecommendationFeedWaterfallAnalytics and exposes them as a parameterless
 * composable that makes that call. visibleState is passed as a State object, so the callee can
 * read its current value at any time. Products, shownMap, counts and isEndReached are fixed when
 * the instance is built. analyticsState is the object the callee receives, so progress kept in it
 * carries across invocations.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

private class WaterfallAnalyticsContentLambda(
    private val products: ImmutableList<VerticalProductPreviewData>,
    private val visibleState: State<Pair<Float, Float>>,
    private val shownMap: Map<Int, Pair<Float, Float>>,
    private val viewportStack: List<LayoutCoordinates>,
    private val view: View,
    private val analyticsState: WaterfallAnalyticsState,
    private val waterfallGoodsId: Int,
    private val waterfallGoodsName: String,
    private val goodsCollectionId: Long,
    private val totalItemsCount: Int,
    private val isEndReached: Boolean,
    private val onSpecificEffect: (RecommendationFeedSpecificEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All arguments are forwarded unchanged, and this wrapper adds no logic of its own.
        RecommendationFeedWaterfallAnalytics(
            products = products,
            visibleState = visibleState,
            shownMap = shownMap,
            viewportStack = viewportStack,
            view = view,
            analyticsState = analyticsState,
            waterfallGoodsId = waterfallGoodsId,
            waterfallGoodsName = waterfallGoodsName,
            goodsCollectionId = goodsCollectionId,
            totalItemsCount = totalItemsCount,
            isEndReached = isEndReached,
            onSpecificEffect = onSpecificEffect
        )
    }
}
