/*
 * Narrows a constructor widget to the featured-products type and rebuilds it with new goods for
 * the goods-widget strategy.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.featured

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy
import com.torletor.platform.favorites.GoodsWithAnimation

object FeaturedGoodsWidgetStrategy : GoodsWidgetStrategy<CmsConstructorWidget.FeaturedProducts> {
    /**
     * Returns null for any other widget subtype rather than throwing.
     */
    override fun typedFrom(widget: CmsConstructorWidget): CmsConstructorWidget.FeaturedProducts? =
        widget as? CmsConstructorWidget.FeaturedProducts

    /**
     * Replaces only goods; other properties carry over.
     */
    override fun copyWithGoods(widget: CmsConstructorWidget.FeaturedProducts, goods: List<GoodsWithAnimation>): CmsConstructorWidget.FeaturedProducts =
        widget.copy(goods = goods)
}
