package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.mapper.toSearchItems
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

/**
 * Loads the first page of recipe goods, both on a page request and on an error-button click, and
 * stateCondition never blocks it. The chip id passes through toIntOrNull, so "012" becomes "12",
 * while a missing or non-numeric id is sent as the text "null". Cart goods are read per response,
 * and a missing total falls back to the item count.
 */
internal class GetFirstPageGoodsMiddlewareAdapter(
    val cartCache: CartCache,
    goodsMapper: GoodsMapper,
    goodsRepository: GoodsListingRepository
) : GetFirstPageGoodsMiddleware.Adapter<RecipeIngredientsEffect, RecipeIngredientsState, SearchItems>(
    call = { state, _ ->
        val result = goodsRepository.getGoodsItems(
            subCategoryId = state.chipsState.selectedId?.toIntOrNull().toString(),
            goodIds = state.goodIds
        )
        when (result) {
            is NetworkResult.Error -> NetworkResult.Error(
                error = result.error,
                traceId = result.traceId
            )
            is NetworkResult.Success -> NetworkResult.Success(
                result.data.toSearchItems(
                    goodsMapper = goodsMapper,
                    goods = cartCache.getGoods(),
                    isSearch = false
                ),
                null
            )
        }
    },
    handled = { effect ->
        effect is RecipeIngredientsEffect.Items.FirstPage.Request ||
            effect is RecipeIngredientsEffect.OnErrorButtonClicked
    },
    stateCondition = {
        true
    },
    requestEffect = {
        RecipeIngredientsEffect.Items.FirstPage.Requested
    },
    onReceived = { results ->
        RecipeIngredientsEffect.Items.FirstPage.SearchItemsLoaded(
            total = results.total ?: results.items.size,
            items = results.items,
            categoriesFilter = results.goodsCategoriesList
        )
    },
    onSuccess = { _, _ -> },
    onError = { throwable, _ ->
        RecipeIngredientsEffect.Items.FirstPage.RequestError(throwable)
    }
)
