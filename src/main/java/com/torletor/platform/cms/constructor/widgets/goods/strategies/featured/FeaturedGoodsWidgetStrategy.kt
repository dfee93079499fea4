package com.torletor.platform.cms.constructor.widgets.goods.strategies.featured

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy

object FeaturedGoodsWidgetStrategy : GoodsWidgetStrategy {
    /**
     * Returns null for any other widget type instead of throwing.
     */
    override fun typedFrom(w: CmsConstructorWidget) =
        w as? CmsConstructorWidget.FeaturedProducts

    override fun copyWithGoods(
        w: CmsConstructorWidget.GoodsWidget,
        goods: List<CatalogGoodsProduct>
    ): CmsConstructorWidget.GoodsWidget =
        CmsConstructorWidget.FeaturedProducts(
            (w as CmsConstructorWidget.FeaturedProducts).relationId,
            goods
        )

    // The pagination state is not stored for featured products; the widget is returned unchanged.
    override fun copyWithPagination(
        w: CmsConstructorWidget.GoodsWidget,
        pg: CmsConstructorWidget.PaginationState
    ): CmsConstructorWidget.GoodsWidget {
        val products = w as CmsConstructorWidget.FeaturedProducts
        super.copyWithPagination(products, pg)
        return products
    }
}
