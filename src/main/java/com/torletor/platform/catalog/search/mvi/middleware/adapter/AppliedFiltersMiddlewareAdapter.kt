package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.AppliedFiltersMiddleware

/**
 * The defaults read the screen UUID and first-page loading flag from state. Payload has no
 * default, so every caller must supply it, even as null.
 */
internal class AppliedFiltersMiddlewareAdapter(
    screenUuidOf: (GoodsSearchState) -> String = { it.screenUuid },
    isFirstPageLoadingOf: (GoodsSearchState) -> Boolean = { it.goodsItemsState.isFirstPageLoading },
    applyNewFilters: (List<Filter>) -> GoodsSearchEffect = GoodsSearchEffect.Items::ApplyNewFilters,
    selectedFilter: (String?) -> GoodsSearchEffect = GoodsSearchEffect.Chips::SelectedFilter,
    payload: Any?,
) : AppliedFiltersMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState>(
    screenUuidOf,
    isFirstPageLoadingOf,
    applyNewFilters,
    selectedFilter,
    payload,
)
