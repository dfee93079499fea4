/*
 * Adapts the shared goods-widget strategy to carousel widgets of type Goods: it narrows a generic
 * widget to Goods and rebuilds it with new goods or a new pagination state through copy.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy
import com.torletor.platform.favorites.GoodsWithAnimation

object GoodsCarouselWidgetStrategy : GoodsWidgetStrategy<CmsConstructorWidget.Goods> {
    /**
     * Returns null for any widget that is not a Goods instance, so callers can skip other widget
     * types.
     */
    override fun typedFrom(widget: CmsConstructorWidget): CmsConstructorWidget.Goods? =
        widget as? CmsConstructorWidget.Goods

    override fun copyWithGoods(widget: CmsConstructorWidget.Goods, goods: List<GoodsWithAnimation>): CmsConstructorWidget.Goods =
        widget.copy(goods = goods)

    override fun copyWithPagination(
        widget: CmsConstructorWidget.Goods,
        pagination: CmsConstructorWidget.PaginationState,
    ): CmsConstructorWidget.Goods = widget.copy(paginationState = pagination)
}
