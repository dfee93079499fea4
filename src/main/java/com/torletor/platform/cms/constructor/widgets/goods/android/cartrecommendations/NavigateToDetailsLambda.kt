/*
 * Handler that turns a goods id into a navigation effect to that item's details, tagging it with
 * the page source, screen type and recommendation id captured at construction.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.goods.analytics.ProductPageSource

class NavigateToDetailsLambda(
    private val onEffect: (GoodsWidgetEffect.Navigation) -> Unit,
    private val source: ProductPageSource,
    private val type: CmsScreenType,
    private val recommendationId: String,
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        // The three middle arguments of ToGoodsDetails are always null, so only the goods id
        // varies between calls.
        onEffect(
            GoodsWidgetEffect.Navigation.ToGoodsDetails(
                goodsId,
                source,
                type,
                null,
                null,
                null,
                recommendationId,
            ),
        )
    }
}
