package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy

object FavoriteCategoriesGoodsWidgetStrategy : GoodsWidgetStrategy {

    /**
     * Returns null, not an exception, for any widget that is not FavoriteCategoriesGoods.
     */
    override fun typedFrom(widget: CmsConstructorWidget): CmsConstructorWidget.GoodsWidget? {
        return widget as? CmsConstructorWidget.FavoriteCategoriesGoods
    }

    override fun copyWithGoods(
        widget: CmsConstructorWidget.GoodsWidget,
        goods: List<CmsConstructorWidget.GoodsWidget.Goods>
    ): CmsConstructorWidget.GoodsWidget {
        // The widget must be FavoriteCategoriesGoods; any other type throws ClassCastException.
        // copy keeps every other field.
        return (widget as CmsConstructorWidget.FavoriteCategoriesGoods).copy(goods = goods)
    }

    override fun copyWithPagination(
        widget: CmsConstructorWidget.GoodsWidget,
        pagination: CmsConstructorWidget.PaginationState
    ): CmsConstructorWidget.GoodsWidget {
        // Same precondition as copyWithGoods; only pagination changes.
        return (widget as CmsConstructorWidget.FavoriteCategoriesGoods).copy(pagination = pagination)
    }
}
