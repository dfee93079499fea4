package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.AppliedFiltersMiddleware

/**
 * Only fixes the effect and state types for AppliedFiltersMiddleware.Adapter; all five arguments
 * pass through unchanged in the same order.
 */
internal class AppliedFiltersMiddlewareAdapter(
    valueMapper: (value: Any) -> Any,
    isValueNeeded: (value: Any) -> Any,
    hasValueChanged: (value: Any) -> Any,
    applyFilters: (value: Any) -> Any,
    resetFilters: Any
) : AppliedFiltersMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
    valueMapper,
    isValueNeeded,
    hasValueChanged,
    applyFilters,
    resetFilters
)
