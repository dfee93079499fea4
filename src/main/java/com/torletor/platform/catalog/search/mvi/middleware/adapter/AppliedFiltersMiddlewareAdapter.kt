/*
 * Connects the shared applied-filters middleware to the search screen. It tells the middleware how
 * to read the screen UUID and the first-page loading flag from search state, and which effects to
 * build for new filters, a selected chip and a first-page request.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.listing.android.mvi.middleware.AppliedFiltersMiddleware

/**
 * Every mapping has a default, so a no-argument constructor gives the standard search-screen
 * wiring.
 */
internal class AppliedFiltersMiddlewareAdapter(
    screenUuidOf: (GoodsSearchState) -> String = { it.screenUuid },
    isFirstPageLoadingOf: (GoodsSearchState) -> Boolean = { it.goodsItemsState.isFirstPageLoading },
    applyNewFilters: (List<Filter>) -> GoodsSearchEffect = GoodsSearchEffect.Items::ApplyNewFilters,
    selectedFilter: (String?) -> GoodsSearchEffect = GoodsSearchEffect.Chips::SelectedFilter,
    requestFirstPage: GoodsSearchEffect = GoodsSearchEffect.Items.FirstPage.Request,
) : AppliedFiltersMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState>(
    screenUuidOf,
    isFirstPageLoadingOf,
    applyNewFilters,
    selectedFilter,
    requestFirstPage,
)
