/*
 * Loads the first page of goods for the recipe-ingredients screen by passing a set of lambdas to
 * the shared first-page middleware adapter. A request effect or an error-button click starts a
 * repository fetch built from the state's selected chip id and goods ids. The result is mapped to
 * search items against the current cart contents, then turned into a loaded effect or an error
 * effect. Both logging hooks do nothing.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.mapper.toSearchItems
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

/**
 * The request always starts at offset 0 with a limit of 26 and no text query. An error is rebuilt
 * with its error and trace id, while a success drops the trace id and uses an empty cart list when
 * the cart cache returns null. totalCount falls back to the item count, so 12 items with no total
 * reports 12.
 */
internal class GetFirstPageGoodsMiddlewareAdapter(
    val cartCache: CartCache,
    goodsMapper: GoodsMapper,
    goodsRepository: GoodsListingRepository
) : GetFirstPageGoodsMiddleware.Adapter<RecipeIngredientsEffect, RecipeIngredientsState, SearchItems>(
    requestSearchItemsResponse = { state, _ ->
        val result = goodsRepository.getGoodsItems(
            query = null,
            categoryId = state.chipsState.selectedId,
            goodsIds = state.goodIds,
            offset = 0,
            limit = 26,
            sortType = SortType.INITIAL,
        )
        when (result) {
            is NetworkResult.Error -> NetworkResult.Error(
                error = result.error,
                traceId = result.traceId
            )
            is NetworkResult.Success -> NetworkResult.Success(
                result.data.toSearchItems(
                    goodsMapper,
                    cartCache.getGoods().orEmpty(),
                    false
                ),
                null
            )
        }
    },
    effectFilter = { effect ->
        effect is RecipeIngredientsEffect.Items.FirstPage.Request ||
            effect is RecipeIngredientsEffect.OnErrorButtonClicked
    },
    waitForSortingLoad = {
        true
    },
    loadingStartedEffect = {
        RecipeIngredientsEffect.Items.FirstPage.Requested
    },
    searchItemSuccessEffect = { results ->
        RecipeIngredientsEffect.Items.FirstPage.SearchItemsLoaded(
            totalCount = results.total ?: results.items.size,
            goods = results.items,
            categories = results.goodsCategoriesList
        )
    },
    logSuccess = {},
    logError = { _, _ -> },
    errorEffect = { error, _ ->
        RecipeIngredientsEffect.Items.FirstPage.RequestError(error)
    }
)
