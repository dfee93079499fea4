/*
 * Handles a press on the carousel's show-all control by emitting an analytics effect first and
 * then a navigation effect built from the widget's base view state and the screen context.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.featured.FeaturedGoodsSpecificEffect

class CarouselAllClickAction(
    private val onAnalyticsEffect:
        (FeaturedGoodsSpecificEffect) -> Unit,
    private val onNavigationEffect:
        (GoodsWidgetEffect.Navigation) -> Unit,
    private val state: FeaturedGoodsWidgetContentViewState,
    private val context: CmsScreenContext,
) : () -> Unit {

    override fun invoke() {
        onAnalyticsEffect(
            FeaturedGoodsSpecificEffect.Analytics.CarouselPressed
        )
        // A relationId of zero or below gives a null widgetId, while a positive one such as 42 is
        // sent as the string 42.
        onNavigationEffect(
            GoodsWidgetEffect.Navigation.CarouselAllClick(
                url = state.baseViewState.actionLink,
                screenType = context.screenType,
                widgetId = state.baseViewState.relationId
                    .takeIf { it > 0 }
                    ?.toString(),
                widgetName = state.baseViewState.widgetName
            )
        )
    }
}
