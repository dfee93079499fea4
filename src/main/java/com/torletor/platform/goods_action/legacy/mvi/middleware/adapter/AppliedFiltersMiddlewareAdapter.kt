package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.mvi.middleware.AppliedFiltersMiddleware

/**
 * Connects the shared filters middleware to this screen's state. The selectors read the screen
 * uuid, loading flag and filters, and applyNewFilters builds the effect. fallback may be null.
 */
internal class AppliedFiltersMiddlewareAdapter(
    screenUuidProvider: (ActionDetailState) -> UnifiedGroupUuid,
    isLoadingProvider: (ActionDetailState) -> Boolean,
    filtersProvider: (ActionDetailState) -> List<@JvmWildcard AppliedFacetItem>,
    applyNewFilters: (List<@JvmWildcard AppliedFacetItem>) -> ActionDetailEffect.Items.ApplyNewFilters,
    fallback: ActionDetailEffect.Items.ApplyNewFilters?,
) : AppliedFiltersMiddleware.Adapter<ActionDetailEffect, ActionDetailState>(
    screenUuidProvider,
    isLoadingProvider,
    filtersProvider,
    applyNewFilters,
    fallback
)
