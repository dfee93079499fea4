package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ListingCustomQuantityLambda4
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ListingCustomQuantityLambda5
import com.torletor.platform.catalog.search.mvi.middleware.adapter.SearchCustomQuantityLambda4
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

import kotlinx.coroutines.flow.Flow

/**
 * Binds the shared CustomQuantityMiddleware adapter to the recipe ingredients screen. Arguments
 * pass through in the base Adapter's declared order. Keep that order intact: countLookup would
 * still compile in goodsLookup's slot, because Int fits Any?.
 */
class CustomQuantityMiddlewareAdapter(
    clickFilter: (Flow<RecipeIngredientsEffect>) -> Flow<RecipeIngredientsEffect.Items.CustomQtyClick>,
    goodsLookup: (RecipeIngredientsEffect.Items.CustomQtyClick, RecipeIngredientsState) -> Any?,
    countLookup: (RecipeIngredientsEffect.Items.CustomQtyClick, RecipeIngredientsState) -> Int,
    navigationFactory: (CustomQtyParams) -> RecipeIngredientsEffect,
    sourceFactory: (RecipeIngredientsState) -> CustomQtySource,
    searchCustomQtyLambda4: SearchCustomQuantityLambda4,
    listingCustomQtyLambda4: ListingCustomQuantityLambda4,
    listingCustomQtyLambda5: ListingCustomQuantityLambda5,
    flags: Int
) : CustomQuantityMiddleware.Adapter<
    RecipeIngredientsEffect,
    RecipeIngredientsState,
    RecipeIngredientsEffect.Items.CustomQtyClick
    >(
    clickFilter,
    goodsLookup,
    countLookup,
    navigationFactory,
    sourceFactory,
    searchCustomQtyLambda4,
    listingCustomQtyLambda4,
    listingCustomQtyLambda5,
    flags
)
