/*
 * Binds AppliedFiltersMiddleware.Adapter to this screen's effect and state types, passing every
 * constructor argument through unchanged and in the same order.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.mvi.middleware.AppliedFiltersMiddleware

/**
 * The two state functions supply the screen id and loading flag, fallback may be null, and
 * requestFirstPageEffect is one fixed effect value rather than a function.
 */
internal class AppliedFiltersMiddlewareAdapter(
    screenUuidProvider: (ActionDetailState) -> String,
    isLoadingProvider: (ActionDetailState) -> Boolean,
    applyNewFilters: (List<@JvmWildcard Filter>) -> ActionDetailEffect,
    fallback: ((String?) -> ActionDetailEffect)?,
    requestFirstPageEffect: ActionDetailEffect,
) : AppliedFiltersMiddleware.Adapter<ActionDetailEffect, ActionDetailState>(
    screenUuidProvider,
    isLoadingProvider,
    applyNewFilters,
    fallback,
    requestFirstPageEffect
)
