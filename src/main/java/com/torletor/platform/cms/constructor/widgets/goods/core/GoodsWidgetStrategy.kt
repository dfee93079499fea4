package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.favorites.GoodsWithAnimation

/**
 * Minimal per-variant surface consumed by [GoodsWidgetReducer].
 *
 *  - [typedFrom] — narrow the generic [CmsConstructorWidget] into the variant's subtype.
 *  - [copyWithPagination] — update the widget's pagination state; by default the widget
 *    is returned unchanged.
 *  - [copyWithGoods] — replace the goods list on the widget copy.
 */
interface GoodsWidgetStrategy<W : CmsConstructorWidget.GoodsWidget> {
    /**
     * Returns null when the widget is not this variant's subtype.
     */
    fun typedFrom(widget: CmsConstructorWidget): W?
    fun copyWithGoods(widget: W, goods: List<GoodsWithAnimation>): W
    /**
     * A variant that keeps this default leaves its widget untouched on pagination updates.
     */
    fun copyWithPagination(widget: W, pagination: CmsConstructorWidget.PaginationState): W =
        widget

    fun updatePagination(
        widget: W,
        transform: (CmsConstructorWidget.PaginationState) -> CmsConstructorWidget.PaginationState,
    ): W = if (widget is CmsConstructorWidget.PaginatedGoodsWidget) {
        copyWithPagination(widget, transform(widget.paginationState))
    } else {
        widget
    }

    @Suppress("UNCHECKED_CAST")
    fun appendPage(widget: W, page: CmsConstructorWidget.PaginatedGoodsWidget, endReached: Boolean): W =
        MergeGoodsIntoWidgetReducer(this, page, endReached)(widget) as W
}
