/*
 * Turns an incoming id into a navigation effect to the goods details screen, adding the screen's
 * analytics source and type plus the widget name, relation id and recommendation id read from the
 * view state.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toProductPageSource
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

class GoodsDetailsNavigationHandler(
    private val onNavigationEffect: (GoodsWidgetEffect.Navigation) -> Unit,
    private val screenContext: CmsScreenContext,
    private val state: CarouselGoodsWidgetContentViewState
) : (String) -> Unit {

    override fun invoke(portId: String) {
        // The sixth argument is always null; the id, source and widget fields fill the others
        // positionally.
        onNavigationEffect(
            GoodsWidgetEffect.Navigation.ToGoodsDetails(
                portId,
                screenContext.toProductPageSource(),
                screenContext.screenType,
                state.baseViewState.widgetName,
                if (state.baseViewState.relationId > 0) state.baseViewState.relationId else null,
                null,
                state.baseViewState.recommendationId,
            )
        )
    }
}
