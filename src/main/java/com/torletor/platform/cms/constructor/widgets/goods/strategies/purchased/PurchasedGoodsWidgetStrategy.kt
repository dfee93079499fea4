package com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy
import com.torletor.platform.favorites.GoodsWithAnimation

internal object PurchasedGoodsWidgetStrategy : GoodsWidgetStrategy {

    override fun typedFrom(widget: CmsConstructorWidget): CmsConstructorWidget.GoodsWidget? {
        // A safe cast, so any widget other than PurchasedProducts yields null and this strategy
        // does not handle it.
        return widget as? CmsConstructorWidget.PurchasedProducts
    }

    override fun copyWithGoods(
        widget: CmsConstructorWidget.GoodsWidget,
        list: List<GoodsWithAnimation>
    ): CmsConstructorWidget.GoodsWidget {
        // A hard cast that throws ClassCastException for any other widget type. Callers must pass
        // a widget accepted by typedFrom.
        val products = widget as CmsConstructorWidget.PurchasedProducts
        // Keeps relationId and replaces the whole goods list with the given one.
        return CmsConstructorWidget.PurchasedProducts(products.relationId, list)
    }

    override fun copyWithPagination(
        widget: CmsConstructorWidget.GoodsWidget,
        state: CmsConstructorWidget.PaginationState
    ): CmsConstructorWidget.GoodsWidget {
        val products = widget as CmsConstructorWidget.PurchasedProducts
        // The default result is discarded; the widget is returned unchanged
        super.copyWithPagination(products, state)
        return products
    }
}
