/*
 * Plugs the recommendation-feed composable into the generic goods-widget content-rendering
 * contract, so shared widget code can draw this variant without knowing its UI. The renderer keeps
 * no state. Each composition passes the widget id, view state, product callbacks and three event
 * sinks straight to RecommendationFeedGoodsWidgetContent.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetContentRenderer
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed.RecommendationFeedGoodsWidgetContent
import com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed.RecommendationFeedGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificEffect

/**
 * A stateless singleton is enough because all input arrives as parameters on every call.
 */
object RecommendationFeedContentRenderer : GoodsWidgetContentRenderer<
    RecommendationFeedSpecificEffect,
    RecommendationFeedGoodsWidgetContentViewState
    > {
    @Composable
    override fun Content(
        id: CmsWidgetInstanceId,
        state: RecommendationFeedGoodsWidgetContentViewState,
        callbacks: GoodsProductCallbacks,
        onEffect: (RecommendationFeedSpecificEffect) -> Unit,
        onSharedEffect: (GoodsSharedEffect) -> Unit,
        onNavigation: (GoodsWidgetEffect.Navigation) -> Unit
        ) {
        // The variant-specific sink is passed on as onSpecificEffect, while shared and navigation
        // effects keep separate channels, so each kind of event reaches its own handler.
        RecommendationFeedGoodsWidgetContent(
            id = id,
            state = state,
            callbacks = callbacks,
            onSpecificEffect = onEffect,
            onSharedEffect = onSharedEffect,
            onNavigation = onNavigation
        )
    }

}
