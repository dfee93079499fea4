/*
 * Rebuilds the listing's filter settings whenever a discount-filter toggle arrives, then reloads
 * the first page. For each toggle it reads the current state once, always drops the existing
 * "discount" entry and, when selected, re-adds it from the filtering screen's list. It reports the
 * result to analytics with the category and subcategory from the arguments, then emits
 * ApplyNewFilters followed by a first-page request.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.filters.formatNewFilters
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class ApplyDiscountFilterMiddleware(
    private val analytics: CatalogAnalytics,
    private val arguments: GoodsListingArguments,
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> {
        // flatMapLatest abandons an earlier toggle still in progress when a newer one arrives.
        return actions
            .filterIsInstance<GoodsListingEffect.Items.ApplyDiscountFilter>()
            .flatMapLatest { action ->
                flow {
                    // Only the first state value is used, so later state changes do not rerun a
                    // toggle.
                    val state = states.first()

                    val filters = state.goodsItemsState.newFilterSettings.orEmpty()

                    // Example: settings [brand, discount] become [brand], and a selected toggle
                    // then appends discount again, with selected set to true if it is a
                    // CheckboxFilter.
                    val updateFilters = filters
                        .filter { it.key != "discount" }
                        .toMutableList()

                    // If newFilters is null or has no "discount" entry, a selected toggle leaves
                    // discount out entirely.
                    if (action.selected) {
                        state.filtersState.newFilters
                            ?.find { it.key == "discount" }
                            ?.let {
                                // при нажатии на данное действие в фильтр дублируется фильтр "По скидке" из Фильтрации
                                // поэтому, для правильной фильтрации необходисо проставить ему статус true
                                val filterChoosed = if (it is CheckboxFilter) {
                                    it.copy(selected = action.selected)
                                } else {
                                    it
                                }
                                updateFilters.add(filterChoosed)
                            }
                    }

                    analytics.filterSelect(
                        source = AddRemoveSource.CATALOG,
                        category = arguments.categoryAnalytics?.name,
                        categoryId = arguments.categoryAnalytics?.id,
                        subcategory = arguments.subcategoryAnalytics?.name,
                        subcategoryId = arguments.subcategoryAnalytics?.id,
                        selectedFiltersList = updateFilters.formatNewFilters()
                    )

                    emit(GoodsListingEffect.Items.ApplyNewFilters(updateFilters))
                    // Emitted after ApplyNewFilters, so collectors receive the new filters before
                    // the reload request.
                    emit(GoodsListingEffect.Items.FirstPage.Request(false))
                }
            }
    }

}
