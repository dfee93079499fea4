/*
 * Ties the shared selected-sort middleware to the goods action details effects and state by
 * passing its sort-type flow and four functions to the generic adapter.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.middleware.adapter

import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState
import com.torletor.platform.listing.android.mvi.middleware.SelectedSortTypeMiddleware
import kotlinx.coroutines.flow.Flow

/**
 * By default a collectionId of 0L counts as zero. A SortType becomes InitSortingLoaded or
 * ApplySorting, and ApplySorting ignores the state argument.
 */
class SelectedSortTypeMiddlewareAdapter(
    sortTypeFlow: Flow<SortType>,
    collectionIdIsZero: (GoodsActionDetailsState) -> Boolean = { it.goodsItemsState.collectionId == 0L },
    initSortingLoadedEffectOf: (SortType) -> GoodsActionDetailsEffect = GoodsActionDetailsEffect.Items::InitSortingLoaded,
    applySortingEffectOf: (SortType, GoodsActionDetailsState) -> GoodsActionDetailsEffect = { sortType, _ ->
        GoodsActionDetailsEffect.Items.ApplySorting(sortType)
    }
) : SelectedSortTypeMiddleware.Adapter<GoodsActionDetailsEffect, GoodsActionDetailsState>(
    sortTypeFlow,
    collectionIdIsZero,
    initSortingLoadedEffectOf,
    applySortingEffectOf
)
