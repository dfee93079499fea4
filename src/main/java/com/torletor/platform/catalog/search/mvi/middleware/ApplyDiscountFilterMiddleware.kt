/*
 * Turns each discount toggle into a rebuilt pending filter list and reports that list to
 * analytics. It then emits effects that apply the list and request the first page again. The list
 * is built from one snapshot of the current state. It keeps the pending settings minus any
 * "discount" entry and adds the available discount filter back only when the toggle is on.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.filters.formatNewFilters
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class ApplyDiscountFilterMiddleware(
    private val analytics: CatalogAnalytics,
    private val arguments: GoodsSearchArguments
) : Middleware<GoodsSearchEffect, GoodsSearchState> {
    override fun invoke(actions: Flow<GoodsSearchEffect>, states: Flow<GoodsSearchState>): Flow<GoodsSearchEffect> {
        // With flatMapLatest, a newer toggle cancels a rebuild that has not finished, so a
        // superseded toggle stops emitting.
        return actions.filterIsInstance<GoodsSearchEffect.Items.ApplyDiscountFilter>().flatMapLatest { action ->
            flow {
                // The rebuild sees only this one state snapshot, not later changes.
                val state = states.first()
                // Dropping every "discount" entry first means that turning the toggle off leaves
                // no discount filter at all. Null settings become an empty list.
                val newNoDiscountFilters = state.goodsItemsState.newFilterSettings?.filter { it.key != "discount" }.orEmpty().toMutableList()
                if (action.selected) {
                    // If no available filter has key "discount", nothing is added. A checkbox
                    // filter is copied with its selection set to true, and any other filter type
                    // is added unchanged.
                    state.filtersState.newFilters?.find { it.key == "discount" }?.let { discountFilter ->
                        newNoDiscountFilters.add(if (discountFilter is CheckboxFilter) discountFilter.copy(selected = action.selected) else discountFilter)
                    }
                }
                val categoryAnalytics = arguments.categoryAnalytics
                val subcategoryAnalytics = arguments.subcategoryAnalytics
                analytics.filterSelect(
                    source = AddRemoveSource.SEARCH,
                    category = categoryAnalytics?.name,
                    categoryId = categoryAnalytics?.id,
                    subcategory = subcategoryAnalytics?.name,
                    subcategoryId = subcategoryAnalytics?.id,
                    selectedFiltersList = newNoDiscountFilters.formatNewFilters()
                )
                // The new filters are emitted before the first-page request.
                emit(GoodsSearchEffect.Items.ApplyNewFilters(filters = newNoDiscountFilters))
                emit(GoodsSearchEffect.Items.FirstPage.Request)
            }
        }
    }
}
