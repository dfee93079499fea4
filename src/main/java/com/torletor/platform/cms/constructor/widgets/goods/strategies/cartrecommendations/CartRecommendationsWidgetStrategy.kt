package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy

internal object CartRecommendationsWidgetStrategy : GoodsWidgetStrategy {
    /**
     * Null for any other widget type, letting callers check whether this strategy applies.
     */
    override fun typedFrom(widget: CmsConstructorWidget): CmsConstructorWidget.GoodsWidget? =
        widget as? CmsConstructorWidget.CartRecommendationsList

    override fun copyWithGoods(
        widget: CmsConstructorWidget.GoodsWidget,
        goods: List<GoodsWidgetState.GoodsItemProductState>,
    ): CmsConstructorWidget.GoodsWidget {
        // Throws ClassCastException unless the widget passed typedFrom; the cast also smart-casts
        // for copy.
        widget as CmsConstructorWidget.CartRecommendationsList
        return widget.copy(goods = goods)
    }

    override fun copyWithPagination(
        widget: CmsConstructorWidget.GoodsWidget,
        pagination: CmsConstructorWidget.PaginationState,
    ): CmsConstructorWidget.GoodsWidget {
        // Same precondition as copyWithGoods.
        widget as CmsConstructorWidget.CartRecommendationsList
        return widget.copy(pagination = pagination)
    }
}
