/*
 * Connects the cart recommendations list to the generic goods widget strategy. It narrows a
 * generic widget to this type, then rebuilds that widget with new goods or a new pagination state
 * through its copy function.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy
import com.torletor.platform.favorites.GoodsWithAnimation

object CartRecommendationsWidgetStrategy : GoodsWidgetStrategy<CmsConstructorWidget.CartRecommendationsList> {
    /**
     * The safe cast yields null for any other widget type, which lets callers tell whether this
     * strategy applies before calling the copy methods.
     */
    override fun typedFrom(widget: CmsConstructorWidget): CmsConstructorWidget.CartRecommendationsList? =
        widget as? CmsConstructorWidget.CartRecommendationsList

    override fun copyWithGoods(widget: CmsConstructorWidget.CartRecommendationsList, goods: List<GoodsWithAnimation>): CmsConstructorWidget.CartRecommendationsList =
        widget.copy(goods = goods)

    /**
     * Only the pagination state is replaced here; the goods are left as they were.
     */
    override fun copyWithPagination(
        widget: CmsConstructorWidget.CartRecommendationsList,
        pagination: CmsConstructorWidget.PaginationState,
    ): CmsConstructorWidget.CartRecommendationsList = widget.copy(paginationState = pagination)
}
