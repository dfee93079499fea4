/*
 * Binds the shared sort-type middleware to the action detail effect and state types. It passes on
 * the given flow of sort types, along with mappers that turn a sort type into effects.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.mvi.middleware.SelectedSortTypeMiddleware
import kotlinx.coroutines.flow.Flow

/**
 * By default no state counts as the last one, an initial sort becomes InitSortingLoaded, and an
 * applied sort becomes ApplySorting with the current state ignored.
 */
internal class SelectedSortTypeMiddlewareAdapter(
    sortTypeFlow: Flow<SortType>,
    isLastState: (ActionDetailState) -> Boolean = { false },
    initSortingLoadedMapper: (SortType) -> ActionDetailEffect = ActionDetailEffect.Items::InitSortingLoaded,
    applySortingMapper: (SortType, ActionDetailState) -> ActionDetailEffect = { sortType, _ ->
        ActionDetailEffect.Items.ApplySorting(sortType)
    }
) : SelectedSortTypeMiddleware.Adapter<ActionDetailEffect, ActionDetailState>(
    sortTypeFlow, isLastState, initSortingLoadedMapper, applySortingMapper
)
