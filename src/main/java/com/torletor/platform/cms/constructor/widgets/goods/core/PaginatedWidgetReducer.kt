/*
 * Lifts a PaginationState transform, such as the next-page reducers in this package, to a whole
 * goods widget and writes the result back through the strategy's copyWithPagination.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget.GoodsWidget
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget.PaginatedGoodsWidget
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget.PaginationState

/**
 * Helper для paginated-спец. reducer'ов: применяет функцию к PaginationState только если соответствующий виджет паджинирован, иначе no-op.
 */
private class PaginatedWidgetReducer<W : GoodsWidget>(
    private val strategy: GoodsWidgetStrategy<W>,
    private val function: Function1<PaginationState, PaginationState>,
) : Function1<GoodsWidget, GoodsWidget> {
    override fun invoke(p1: GoodsWidget): GoodsWidget {
        val widget = p1
        if (widget !is PaginatedGoodsWidget) return widget
        val current = widget.paginationState
        val next = function(current)
        // The cast to W is unchecked at runtime, so it relies on any paginated widget passed in
        // already being of the strategy's widget type.
        @Suppress("UNCHECKED_CAST")
        return with(strategy) { copyWithPagination(widget as W, next) }
    }
}
