/*
 * The returned widget is built from the strategy's typed copy of source, not from the current
 * widget, with only goods and pagination replaced by the merged values.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget.GoodsWidget
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget.PaginatedGoodsWidget
import com.torletor.platform.cms.constructor.entity.getNextPageLoadingItemTypeByCounts

/**
 * Дописывает к товарам виджета товары из [source], которых в нём ещё нет (по id),
 * и обновляет состояние пагинации по [hasMore].
 */
class MergeGoodsIntoWidgetReducer<W : GoodsWidget>(
    private val strategy: GoodsWidgetStrategy<W>,
    private val source: PaginatedGoodsWidget,
    private val hasMore: Boolean,
) : Function1<GoodsWidget, GoodsWidget> {
    override fun invoke(p1: GoodsWidget): GoodsWidget {
        val base = p1
        // A non-paginated current widget, or a source that the strategy does not type as
        // paginated, leaves the widget unchanged.
        if (base !is PaginatedGoodsWidget) return base
        val typed = strategy.typedFrom(source)
        if (typed !is PaginatedGoodsWidget) return base

        val mergedGoods = if (source.goods.isNotEmpty()) {
            // add returns false for an id already in the set, so the filter both skips current
            // goods and drops repeats within source, e.g. source ids a,b,a on an empty list give
            // a,b.
            val existingIds = base.goods.map { it.goods.id }.toHashSet()
            if (existingIds.isEmpty()) {
                source.goods.filter { existingIds.add(it.goods.id) }
            } else {
                val extras = source.goods.filter { existingIds.add(it.goods.id) }
                if (extras.isNotEmpty()) base.goods + extras else base.goods
            }
        } else {
            base.goods
        }

        // loadedItemsCount follows the merged size, e.g. 3 existing plus 2 new gives 5, and
        // totalItemsCount prefers the source value, falling back to the current one when it is
        // null.
        val newPagination = base.paginationState.copy(
            nextPageLoadingItemType = getNextPageLoadingItemTypeByCounts(
                hasCounts = hasMore,
            ),
            isNextPageHasAlreadyBeenRequested = false,
            loadedItemsCount = mergedGoods.size,
            isEndReached = hasMore,
            totalItemsCount = typed.paginationState.totalItemsCount
                ?: base.paginationState.totalItemsCount,
        )
        return with(strategy) {
            copyWithPagination(copyWithGoods(typed, mergedGoods), newPagination)
        }
    }
}
