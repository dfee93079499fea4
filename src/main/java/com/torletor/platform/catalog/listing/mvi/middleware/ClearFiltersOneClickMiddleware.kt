/*
 * Handles a ClearFilter effect by resetting one filter in the latest state's newFilters and then
 * asking the listing to reload. The state is read once per action. Only the filter whose name
 * matches the action is reset. Two effects follow, in order: the selected filters are applied,
 * then the first page is requested. If a newer ClearFilter arrives, flatMapLatest drops the
 * pending work of the earlier one.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter
import com.torletor.platform.goods.entity.filters.getSelected
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal class ClearFiltersOneClickMiddleware :
    Middleware<GoodsListingEffect, GoodsListingState> {

    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect.Items> {
        return actions.filterIsInstance<GoodsListingEffect.ClearFilter>().flatMapLatest { action ->
            val filtersToCommand = states.first().filtersState.newFilters

            // Reset the selection of the filter named by the action, keep the rest as is
            val clearedFilters = filtersToCommand?.map { filter ->
                if (filter.name == action.name) {
                    // Each filter type is reset to its unselected form: a checkbox is unchecked,
                    // every multi-checkbox value is unchecked, and a range goes back to its full
                    // min..max bounds.
                    when (filter) {
                        is CheckboxFilter -> filter.copy(selected = false)
                        is MultiCheckboxFilter -> filter.copy(values = filter.values.map {
                            it.copy(
                                selected = false
                            )
                        })
                        is RangeFilter -> filter.copy(
                            selectedMin = filter.min,
                            selectedMax = filter.max
                        )
                    }
                } else filter
            }

            // When newFilters is null, clearedFilters is null too, so ApplyNewFilters gets null;
            // the page request is still emitted after it.
            flowOf(
                GoodsListingEffect.Items.ApplyNewFilters(
                    clearedFilters?.getSelected()
                ),
                GoodsListingEffect.Items.FirstPage.Request(false)
            )
        }
    }
}
