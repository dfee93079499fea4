package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware

/**
 * Passes every argument unchanged to ChipsSelectedMiddleware.Adapter and fixes its effect, state,
 * select and category types. Arguments go positionally, so their order must match the base
 * constructor.
 */
class ChipsSelectedMiddlewareAdapter(
    isAvailable: (GoodsListingState) -> Boolean,
    singleChoice: Boolean,
    selectedIdOf: GoodsListingState.() -> Any?,
    filtersOf: GoodsListingState.() -> List<Filter>?,
    categoryLevelOf: (Category?) -> Long?,
    analytics: ChipsSelectedMiddleware.Adapter.ChipsSelectedAnalytics,
    stateUuid: GoodsListingState.() -> String,
    onSelected: (id: Any?, state: GoodsListingState) -> Unit,
    extra: Any?,
    isLoaded: GoodsListingState.() -> Boolean,
    stateOf: (GoodsListingEffect) -> GoodsListingState?
) : ChipsSelectedMiddleware.Adapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.Chips.Select, Category>(
    isAvailable,
    singleChoice,
    selectedIdOf,
    filtersOf,
    categoryLevelOf,
    analytics,
    stateUuid,
    onSelected,
    extra,
    isLoaded,
    stateOf
)
