/*
 * Connects the generic chips middleware to goods search. It takes only Chips.Request effects from
 * the effect stream, loads categories from the cached repository, and wraps the list in
 * Chips.Loaded. Chips.RequestError is passed as the error effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.CachedGoodsCategoriesRepository
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.listing.android.mvi.middleware.GetChipsMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The three null arguments leave the category-name hooks unset, so this adapter only sets up chip
 * loading and its error effect.
 */
class GetChipsMiddlewareMiddlewareAdapter(
    categoriesRepo: CachedGoodsCategoriesRepository
) : GetChipsMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.Chips.Request, Category>(
    requestChips = { CategoriesLoader(categoriesRepo)(it) },
    categoryNameResponse = null,
    effectFilter = { ChipsRequestFilter(it) },
    chipsLoadedEffect = { LoadedChips(it) },
    categoryNameLoadedEffect = null,
    alternativeCategoryNameLoadedEffect = null,
    errorEffect = GoodsSearchEffect.Chips.RequestError
) {

    // Drops every effect that is not a chip request and keeps the narrowed type for the
    // middleware.
    private object ChipsRequestFilter {
        operator fun invoke(effects: Flow<GoodsSearchEffect>): Flow<GoodsSearchEffect.Chips.Request> =
            effects.filterIsInstance<GoodsSearchEffect.Chips.Request>()
    }

    private object LoadedChips {
        operator fun invoke(categories: List<Category>): GoodsSearchEffect.Chips.Loaded =
            GoodsSearchEffect.Chips.Loaded(categories)
    }

    // A null result from the repository becomes an empty list, so the chips callback always gets a
    // non-null list.
    private class CategoriesLoader(private val categoriesRepo: CachedGoodsCategoriesRepository) {
        // The state is not used: the categories always come from the cached repository
        suspend operator fun invoke(state: GoodsSearchState): List<Category> = categoriesRepo.getGoodsCategories().orEmpty()
    }
}
