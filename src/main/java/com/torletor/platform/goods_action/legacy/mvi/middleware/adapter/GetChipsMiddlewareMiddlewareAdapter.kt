package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.mvi.middleware.GetChipsMiddleware
import kotlinx.coroutines.flow.Flow

/**
 * Binds the shared GetChipsMiddleware.Adapter to the action-detail effect and state types, with
 * Category as the chip type. Every argument is forwarded unchanged and positionally, so this order
 * must match the base constructor's.
 */
class GetChipsMiddlewareMiddlewareAdapter(
    chipsSelector: suspend (ActionDetailState) -> List<Category>,
    titleProvider: suspend () -> String,
    requestFilter: (Flow<ActionDetailEffect>) -> Flow<ActionDetailEffect.Chips.Request>,
    loadedFactory: (List<Category>) -> ActionDetailEffect.Chips.Loaded,
    categoryNameLoadedFactory: (String) -> ActionDetailEffect.Chips.CategoryNameLoaded,
    categoryNameMapper: (Category) -> ActionDetailEffect,
    extra: Any?,
) : GetChipsMiddleware.Adapter<
    ActionDetailEffect,
    ActionDetailState,
    ActionDetailEffect.Chips.Request,
    Category,
    >(
    chipsSelector,
    titleProvider,
    requestFilter,
    loadedFactory,
    categoryNameLoadedFactory,
    categoryNameMapper,
    extra,
)
