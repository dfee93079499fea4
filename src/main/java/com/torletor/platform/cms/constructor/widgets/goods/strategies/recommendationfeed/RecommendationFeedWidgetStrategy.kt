package com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed

import com.torletor.platform.cms.constructor.entity.CmsConstructorGoodsItem
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy

internal object RecommendationFeedWidgetStrategy : GoodsWidgetStrategy {
    /**
     * Returns null for every widget except RecommendationFeed, so this strategy accepts only that
     * type.
     */
    override fun typedFrom(widget: CmsConstructorWidget): CmsConstructorWidget.GoodsWidget? =
        when (widget) {
            is CmsConstructorWidget.RecommendationFeed -> widget
            else -> null
        }

    override fun copyWithGoods(
        widget: CmsConstructorWidget.GoodsWidget,
        goods: List<CmsConstructorGoodsItem>
    ): CmsConstructorWidget.GoodsWidget {
        // Unchecked cast: any other GoodsWidget throws ClassCastException. Pass only widgets
        // accepted by typedFrom. copy keeps every other field.
        widget as CmsConstructorWidget.RecommendationFeed
        return widget.copy(goods = goods)
    }

    override fun copyWithPagination(
        widget: CmsConstructorWidget.GoodsWidget,
        state: CmsConstructorWidget.PaginationState,
    ): CmsConstructorWidget.GoodsWidget {
        widget as CmsConstructorWidget.RecommendationFeed
        return widget.copy(pagination = state)
    }
}
