package com.torletor.platform.goods_action.goods_action_details.mvi.middleware.adapter

import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState
import com.torletor.platform.listing.android.mvi.middleware.AppliedFiltersMiddleware

/**
 * clearMapper and extra have no defaults and must be passed by the caller.
 */
class AppliedFiltersMiddlewareAdapter(
    screenUuidSelector: (GoodsActionDetailsState) -> String = { state -> state.screenUUID },
    isFirstPageLoadingSelector: (GoodsActionDetailsState) -> Boolean = { state ->
        state.goodsItemsState.isFirstPageLoading
    },
    filtersMapper: (List<Filter>) -> GoodsActionDetailsEffect = { filters ->
        GoodsActionDetailsEffect.Items.ApplyFilters(filters)
    },
    clearMapper: ((String?) -> GoodsActionDetailsEffect)?,
    extra: GoodsActionDetailsEffect
) : AppliedFiltersMiddleware.Adapter<GoodsActionDetailsEffect, GoodsActionDetailsState>(
    screenUuidSelector,
    isFirstPageLoadingSelector,
    filtersMapper,
    clearMapper,
    extra
)
