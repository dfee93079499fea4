/*
 * Adapts the RecommendationFeed widget to the generic GoodsWidgetStrategy. typedFrom narrows a
 * general widget with a safe cast and returns null for any other widget type. The two copy methods
 * return the widget's copy with only goods or only paginationState replaced.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy
import com.torletor.platform.favorites.GoodsWithAnimation

object RecommendationFeedWidgetStrategy : GoodsWidgetStrategy<CmsConstructorWidget.RecommendationFeed> {
    override fun typedFrom(widget: CmsConstructorWidget): CmsConstructorWidget.RecommendationFeed? =
        widget as? CmsConstructorWidget.RecommendationFeed

    override fun copyWithGoods(widget: CmsConstructorWidget.RecommendationFeed, goods: List<GoodsWithAnimation>): CmsConstructorWidget.RecommendationFeed =
        widget.copy(goods = goods)

    override fun copyWithPagination(
        widget: CmsConstructorWidget.RecommendationFeed,
        pagination: CmsConstructorWidget.PaginationState,
    ): CmsConstructorWidget.RecommendationFeed = widget.copy(paginationState = pagination)
}
