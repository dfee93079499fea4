/*
 * Adapts the generic goods widget strategy to purchased-products widgets, narrowing a widget to
 * that type and rebuilding it with a new goods list.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy
import com.torletor.platform.favorites.GoodsWithAnimation

object PurchasedGoodsWidgetStrategy : GoodsWidgetStrategy<CmsConstructorWidget.PurchasedProducts> {
    /**
     * Returns null for any other widget type instead of throwing.
     */
    override fun typedFrom(widget: CmsConstructorWidget): CmsConstructorWidget.PurchasedProducts? =
        widget as? CmsConstructorWidget.PurchasedProducts

    override fun copyWithGoods(widget: CmsConstructorWidget.PurchasedProducts, goods: List<GoodsWithAnimation>): CmsConstructorWidget.PurchasedProducts =
        widget.copy(goods = goods)
}
