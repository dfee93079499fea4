/*
 * Configures the shared next-page decision adapter for the recipe ingredients screen. It plugs in
 * selectors that read pagination fields from goodsItemsState and a predicate that picks which
 * effects count as page triggers.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

/**
 * Each default is a fresh instance of the matching selector class, so a caller or test can
 * override one argument by name. The default next-page effect is the same Request that
 * IsNextPageRequestedSelector compares against.
 */
class DecideGetNextPageGoodsMiddlewareAdapter(
    isNextPageTrigger: (RecipeIngredientsEffect) -> Boolean = IsNextPageTrigger(),
    loadedItemsCountSelector: (RecipeIngredientsState) -> Int = LoadedItemsCountSelector(),
    totalItemsCountSelector: (RecipeIngredientsState) -> Int = TotalItemsCountSelector(),
    isFirstPageLoadingSelector: (RecipeIngredientsState) -> Boolean = IsFirstPageLoadingSelector(),
    isNextPageRequestedSelector: (RecipeIngredientsEffect, RecipeIngredientsState) -> Boolean = IsNextPageRequestedSelector(),
    nextPageEffect: RecipeIngredientsEffect = RecipeIngredientsEffect.Items.NextPage.Request,
) : DecideGetNextPageGoodsMiddleware.Adapter<
        RecipeIngredientsEffect,
        RecipeIngredientsState
    >(
    effectFilter = isNextPageTrigger,
    loadedItemsCount = loadedItemsCountSelector,
    totalItemsCount = totalItemsCountSelector,
    isFirstPageLoading = isFirstPageLoadingSelector,
    isNextPageHasAlreadyBeenRequested = isNextPageRequestedSelector,
    nextPageEffect = nextPageEffect,
)
