/*
 * Clears one named filter in a single step and reloads the results. For each ClearFilter effect it
 * reads the current state once, resets only the filter whose name matches and keeps the others as
 * they are. It then emits the selected filters followed by a first-page request, so the reload
 * uses the cleared set.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter
import com.torletor.platform.goods.entity.filters.getSelected
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class ClearFiltersOneClickMiddleware : Middleware<GoodsSearchEffect, GoodsSearchState> {
    override fun invoke(
        actions: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        return actions.filterIsInstance<GoodsSearchEffect.ClearFilter>()
            .flatMapLatest { clearFilterEffect ->
                val state = states.first()
                // Reset only the filter named by the effect, then reload from the first page
                val filters = state.filtersState.newFilters?.map { filter ->
                    if (filter.name != clearFilterEffect.name) {
                        filter
                    } else {
                        when (filter) {
                            is CheckboxFilter -> filter.copy(selected = false)
                            is MultiCheckboxFilter -> filter.copy(values = filter.values.map { it.copy(selected = false) })
                            is RangeFilter -> filter.copy(selectedMin = filter.min, selectedMax = filter.max)
                        }
                    }
                }
                // When newFilters is null, ApplyNewFilters carries null and the first page is
                // still requested.
                flowOf(
                    GoodsSearchEffect.Items.ApplyNewFilters(filters?.getSelected()),
                    GoodsSearchEffect.Items.FirstPage.Request
                )
            }
    }
}
