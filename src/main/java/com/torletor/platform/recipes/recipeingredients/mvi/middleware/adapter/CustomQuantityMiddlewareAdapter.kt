package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Binds the shared CustomQuantityMiddleware adapter to the recipe ingredients screen. Arguments
 * pass through in the base Adapter's declared order.
 */
class CustomQuantityMiddlewareAdapter(
    clickFilter: (Flow<RecipeIngredientsEffect>) -> Flow<RecipeIngredientsEffect.Items.CustomQtyClick> = { effects ->
        effects.filterIsInstance<RecipeIngredientsEffect.Items.CustomQtyClick>()
    },
    goodsLookup: (RecipeIngredientsEffect.Items.CustomQtyClick, RecipeIngredientsState) -> Goods? = { click, state ->
        state.goodsItemsState.items?.firstOrNull { it.goods.id == click.goodsId }?.goods
    },
    countLookup: (RecipeIngredientsEffect.Items.CustomQtyClick, RecipeIngredientsState) -> Int = { click, state ->
        state.goodsItemsState.localGoods[click.goodsId]?.goodsCount?.count ?: 0
    },
    navigationFactory: (CustomQtyParams) -> RecipeIngredientsEffect = { params ->
        RecipeIngredientsEffect.Navigation.ToCustomQtyBottomSheet(params)
    },
    sourceFactory: (RecipeIngredientsState) -> CustomQtySource = { CustomQtySource.RECIPE },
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
)
