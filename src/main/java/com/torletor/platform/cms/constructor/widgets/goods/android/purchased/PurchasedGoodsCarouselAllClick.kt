/*
 * Handles a tap on the carousel's view-all action by first emitting an analytics effect and then a
 * navigation effect.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased.PurchasedGoodsSpecificEffect

class PurchasedGoodsCarouselAllClick(
    private val onAnalyticsEffect: (PurchasedGoodsSpecificEffect) -> Unit,
    private val onNavigationEffect: (GoodsWidgetEffect.Navigation) -> Unit,
    private val state: PurchasedGoodsWidgetContentViewState,
    private val context: CmsScreenContext
) : () -> Unit {

    override fun invoke() {
        // The analytics effect is sent before navigation, so CarouselPressed is emitted even if
        // the navigation effect leads away from the screen.
        onAnalyticsEffect(PurchasedGoodsSpecificEffect.Analytics.CarouselPressed)
        // The url is the widget's actionLink. The id is sent as text: relationId 42 gives widgetId
        // "42".
        onNavigationEffect(
            GoodsWidgetEffect.Navigation.CarouselAllClick(
                url = state.baseViewState.actionLink,
                screenType = context.screenType,
                // Non-positive relation ids are not reported
                widgetId = state.baseViewState.relationId.takeIf { it > 0 }?.toString(),
                widgetName = state.baseViewState.widgetName
            )
        )
    }
}
