package com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy

internal object GoodsCarouselWidgetStrategy : GoodsWidgetStrategy {

    override fun copyWithGoods(widget: CmsConstructorWidget.GoodsWidget, goodsList: List<out CmsConstructorWidget.Goods>): CmsConstructorWidget.GoodsWidget {
        // Throws ClassCastException if the widget passed in is not a Goods widget.
        val goodsWidget = widget as CmsConstructorWidget.Goods
        // Element types are not checked at runtime, so a list holding other Goods types fails only
        // when an item is later read as GoodsItem.
        @Suppress("UNCHECKED_CAST")
        return goodsWidget.copy(
            goods = goodsList as List<CmsConstructorWidget.Goods.GoodsItem>,
        )
    }

    override fun copyWithPagination(widget: CmsConstructorWidget.GoodsWidget, state: CmsConstructorWidget.PaginationState): CmsConstructorWidget.GoodsWidget {
        val goodsWidget = widget as CmsConstructorWidget.Goods
        return goodsWidget.copy(
            paginationState = state,
        )
    }

    /**
     * Returns null for other widget types instead of throwing.
     */
    override fun typedFrom(widget: CmsConstructorWidget): CmsConstructorWidget.Goods? =
        widget as? CmsConstructorWidget.Goods
}
