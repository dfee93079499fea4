package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy

object SelectionGoodsWidgetStrategy : GoodsWidgetStrategy {
    /**
     * Any widget other than SelectionGoods yields null, not an exception.
     */
    override fun typedFrom(raw: CmsConstructorWidget): CmsConstructorWidget.GoodsWidget? =
        raw as? CmsConstructorWidget.SelectionGoods

    /**
     * The unchecked cast throws ClassCastException for other GoodsWidget types; pass only widgets
     * accepted by typedFrom.
     */
    override fun copyWithGoods(
        widget: CmsConstructorWidget.GoodsWidget,
        items: List<SectionGood>
    ): CmsConstructorWidget.GoodsWidget =
        (widget as CmsConstructorWidget.SelectionGoods).copy(items = items)

    /**
     * Same precondition as copyWithGoods: the widget must be SelectionGoods.
     */
    override fun copyWithPagination(
        widget: CmsConstructorWidget.GoodsWidget,
        pagination: CmsConstructorWidget.PaginationState
    ): CmsConstructorWidget.GoodsWidget =
        (widget as CmsConstructorWidget.SelectionGoods).copy(pagination = pagination)
}
