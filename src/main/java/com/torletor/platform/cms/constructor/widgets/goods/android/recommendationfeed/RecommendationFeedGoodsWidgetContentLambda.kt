/*
 * Wraps the recommendation feed widget content in a composable lambda so it can be passed around
 * as a value.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

/**
 * All six arguments are captured at creation and forwarded in the same order on each composition;
 * a new viewState needs a new lambda, because the captured one is not replaced.
 */
fun RecommendationFeedGoodsWidgetContentLambda(
    widgetId: CmsWidgetInstanceId,
    viewState: RecommendationFeedGoodsWidgetContentViewState,
    callbacks: GoodsProductCallbacks,
    onEffect: (GoodsWidgetEffect) -> Unit,
    onSharedEffect: (GoodsSharedEffect) -> Unit,
    onEvent: (Any?) -> Unit,
): @Composable () -> Unit =
    {
        RecommendationFeedGoodsWidgetContent(
            widgetId,
            viewState,
            callbacks,
            onEffect,
            onSharedEffect,
            onEvent,
        )
    }
