package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toProductPageSource
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

internal class ToGoodsDetailsAction(
    private val onNavigationEffect:
        (GoodsWidgetEffect.Navigation) -> Unit,
    private val context: CmsScreenContext,
    private val state: FeaturedGoodsWidgetContentViewState
) : (String) -> Unit {

    /**
     * Here categoryId stays numeric, unlike the carousel click. A relationId of zero or below
     * becomes null. sku is always null. productSource and source both come from context.
     */
    override fun invoke(goodsId: String) {
        onNavigationEffect(
            GoodsWidgetEffect.Navigation.ToGoodsDetails(
                goodsId = goodsId,
                productSource = context.toProductPageSource(),
                source = context.screenType,
                widgetName = state.baseViewState.widgetName,
                categoryId = state.baseViewState.relationId
                    .takeIf { it > 0 },
                sku = null,
                recomendationId = state.baseViewState.recommendationId
            )
        )
    }
}
