package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ListingDecideGetNextPageLambda3
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

/**
 * Wires the recipe screen's selectors into the shared next-page middleware, passing arguments in
 * declaration order. The loaded and total count selectors share one type, so swapping them would
 * still compile.
 */
class DecideGetNextPageGoodsMiddlewareAdapter(
    isNextPageTrigger: (RecipeIngredientsEffect) -> Boolean,
    loadedItemsCountSelector: (RecipeIngredientsState) -> Int,
    totalItemsCountSelector: (RecipeIngredientsState) -> Int,
    listingDecideGetNextPageLambda3: ListingDecideGetNextPageLambda3,
    isFirstPageLoadingSelector: (RecipeIngredientsState) -> Boolean,
    isNextPageRequestedSelector: (RecipeIngredientsEffect, RecipeIngredientsState) -> Boolean,
    getNextPageMarker: Any?,
    flags: Int
) : DecideGetNextPageGoodsMiddleware.Adapter<
        RecipeIngredientsEffect,
        RecipeIngredientsState
    >(
    isNextPageTrigger,
    loadedItemsCountSelector,
    totalItemsCountSelector,
    listingDecideGetNextPageLambda3,
    isFirstPageLoadingSelector,
    isNextPageRequestedSelector,
    getNextPageMarker,
    flags
)
