package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.grid.VerticalGoodsGridBounds
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

private class RecommendationFeedContentLambda(
    private val state: RecommendationFeedGoodsWidgetContentViewState,
    private val callbacks: GoodsProductCallbacks,
    private val onItemClick: (VerticalProductPreviewData) -> Unit,
    private val bounds: VerticalGoodsGridBounds,
    private val content: @Composable LazyItemScope.() -> Unit,
    private val onEffect: (RecommendationFeedSpecificEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RecommendationFeedContent(
            state = state,
            callbacks = callbacks,
            onItemClick = onItemClick,
            bounds = bounds,
            content = content,
            onEffect = onEffect
        )
    }
}
