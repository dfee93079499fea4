package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.mvi.middleware.GetChipsMiddleware
import kotlinx.coroutines.flow.Flow

/**
 * Binds the shared GetChipsMiddleware.Adapter to the action-detail effect and state types, with
 * Category as the chip type. Every argument is forwarded unchanged by name.
 */
class GetChipsMiddlewareMiddlewareAdapter(
    chipsSelector: suspend (ActionDetailState) -> List<Category>,
    titleProvider: suspend () -> String,
    requestFilter: (Flow<ActionDetailEffect>) -> Flow<ActionDetailEffect.Chips.Request>,
    loadedFactory: (List<Category>) -> ActionDetailEffect.Chips.Loaded,
    categoryNameLoadedFactory: (String) -> ActionDetailEffect.Chips.CategoryNameLoaded,
    categoryNameMapper: (Category) -> ActionDetailEffect,
    errorEffect: ActionDetailEffect,
) : GetChipsMiddleware.Adapter<
    ActionDetailEffect,
    ActionDetailState,
    ActionDetailEffect.Chips.Request,
    Category,
    >(
    requestChips = chipsSelector,
    categoryNameResponse = titleProvider,
    effectFilter = requestFilter,
    chipsLoadedEffect = loadedFactory,
    categoryNameLoadedEffect = categoryNameLoadedFactory,
    alternativeCategoryNameLoadedEffect = categoryNameMapper,
    errorEffect = errorEffect,
)
