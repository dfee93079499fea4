/*
 * Lets the generic goods-widget logic work with the favorite-categories widget: it narrows a
 * general widget to this type, then returns copies with new goods or pagination.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy
import com.torletor.platform.favorites.GoodsWithAnimation

object FavoriteCategoriesGoodsWidgetStrategy : GoodsWidgetStrategy<CmsConstructorWidget.FavoriteCategoriesGoods> {
    /**
     * Returns null for any other widget kind, so callers can skip widgets this strategy does not
     * handle.
     */
    override fun typedFrom(widget: CmsConstructorWidget): CmsConstructorWidget.FavoriteCategoriesGoods? =
        widget as? CmsConstructorWidget.FavoriteCategoriesGoods

    /**
     * Only the goods list changes; every other field of the widget is carried over.
     */
    override fun copyWithGoods(widget: CmsConstructorWidget.FavoriteCategoriesGoods, goods: List<GoodsWithAnimation>): CmsConstructorWidget.FavoriteCategoriesGoods =
        widget.copy(goods = goods)

    /**
     * Only the pagination state changes.
     */
    override fun copyWithPagination(
        widget: CmsConstructorWidget.FavoriteCategoriesGoods,
        pagination: CmsConstructorWidget.PaginationState,
    ): CmsConstructorWidget.FavoriteCategoriesGoods = widget.copy(paginationState = pagination)
}
