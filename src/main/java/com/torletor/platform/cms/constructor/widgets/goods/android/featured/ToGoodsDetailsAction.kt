package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toProductPageSource
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

class ToGoodsDetailsAction(
    private val onNavigationEffect:
        (GoodsWidgetEffect.Navigation) -> Unit,
    private val context: CmsScreenContext,
    private val state: FeaturedGoodsWidgetContentViewState
) : (String) -> Unit {

    /**
     * Here categoryId stays numeric, unlike the carousel click. A relationId of zero or below
     * becomes null. listingName is always null. productPageSource and screenType both come from context.
     */
    override fun invoke(goodsId: String) {
        onNavigationEffect(
            GoodsWidgetEffect.Navigation.ToGoodsDetails(
                goodsId = goodsId,
                productPageSource = context.toProductPageSource(),
                screenType = context.screenType,
                carouselName = state.baseViewState.widgetName,
                carouselId = state.baseViewState.relationId
                    .takeIf { it > 0 },
                listingName = null,
                recommendationId = state.baseViewState.recommendationId
            )
        )
    }
}
