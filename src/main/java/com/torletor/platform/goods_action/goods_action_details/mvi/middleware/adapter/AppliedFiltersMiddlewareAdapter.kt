package com.torletor.platform.goods_action.goods_action_details.mvi.middleware.adapter

import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState
import com.torletor.platform.listing.android.mvi.middleware.AppliedFiltersMiddleware

/**
 * Filters arrive as List<*> and are cast unchecked, so element types are not verified at runtime.
 * clearMapper and extra have no defaults and must be passed by the caller.
 */
class AppliedFiltersMiddlewareAdapter(
    screenUuidSelector: (GoodsActionDetailsState) -> String = { state -> state.screenUUID },
    isFirstPageLoadingSelector: (GoodsActionDetailsState) -> Boolean = { state ->
        state.goodsItemsState.isFirstPageLoading
    },
    @Suppress("UNCHECKED_CAST")
    filtersMapper: (List<*>) -> GoodsActionDetailsEffect = { filters ->
        GoodsActionDetailsEffect.Items.ApplyFilters(filters as List<Nothing>)
    },
    clearMapper: (Any?) -> GoodsActionDetailsEffect,
    extra: Any?
) : AppliedFiltersMiddleware.Adapter<GoodsActionDetailsEffect, GoodsActionDetailsState>(
    screenUuidSelector,
    isFirstPageLoadingSelector,
    filtersMapper,
    clearMapper,
    extra
)
