/*
 * Adapts the generic goods widget strategy to the SelectionGoods widget. It narrows a general
 * widget to this subtype and rebuilds it with new goods or a new pagination state through copy,
 * leaving the other fields as they were.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy
import com.torletor.platform.favorites.GoodsWithAnimation

object SelectionGoodsWidgetStrategy : GoodsWidgetStrategy<CmsConstructorWidget.SelectionGoods> {
    /**
     * Returns null for any other widget type.
     */
    override fun typedFrom(widget: CmsConstructorWidget): CmsConstructorWidget.SelectionGoods? =
        widget as? CmsConstructorWidget.SelectionGoods

    override fun copyWithGoods(widget: CmsConstructorWidget.SelectionGoods, goods: List<GoodsWithAnimation>): CmsConstructorWidget.SelectionGoods =
        widget.copy(goods = goods)

    override fun copyWithPagination(
        widget: CmsConstructorWidget.SelectionGoods,
        pagination: CmsConstructorWidget.PaginationState,
    ): CmsConstructorWidget.SelectionGoods = widget.copy(paginationState = pagination)
}
