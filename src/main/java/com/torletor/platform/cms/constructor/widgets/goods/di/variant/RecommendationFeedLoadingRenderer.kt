/*
 * Supplies the recommendation feed's loading placeholder through GoodsWidgetLoadingRenderer,
 * delegating to RecommendationFeedLoading with no inputs or state.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetLoadingRenderer
import com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed.RecommendationFeedLoading

object RecommendationFeedLoadingRenderer : GoodsWidgetLoadingRenderer {
    @Composable
    override fun Loading() {
        RecommendationFeedLoading()
    }
}
