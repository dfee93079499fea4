/*
 * Builds a ToGoodsDetails navigation effect for a goods id, using the screen context and the base
 * view state given at construction.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toProductPageSource
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

class NavigationToGoodsDetails(
    private val onNavigationEffect: (GoodsWidgetEffect.Navigation) -> Unit,
    private val screenContext: CmsScreenContext,
    private val state: PurchasedGoodsWidgetContentViewState
) : (String) -> Unit {

    override operator fun invoke(goodsId: String) {
        // relationId is sent only when it is positive, otherwise null: 15 gives 15, while 0 or -3
        // give null. The sixth argument is always null, and the recommendationId is passed as is.
        onNavigationEffect(
            GoodsWidgetEffect.Navigation.ToGoodsDetails(
                goodsId,
                screenContext.toProductPageSource(),
                screenContext.screenType,
                state.baseViewState.widgetName,
                state.baseViewState.relationId.takeIf { it > 0 },
                null,
                state.baseViewState.recommendationId
            )
        )
    }
}
