/*
 * Adapts the shared next-page goods middleware to the recipe ingredients screen. Its effect filter
 * passes on only NextPage.Request effects. The request lambda ignores the request itself and
 * builds the query from the current state's selected chip, goods ids and loaded item count. It
 * returns the repository's outcome as a NetworkResult of SearchItems. The other two lambdas turn
 * loaded items into a SearchItemLoaded effect and an error into a RequestError effect.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.listing.android.mvi.middleware.GetNextPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.mapper.toSearchItems
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Only cartCache is kept as a property; the mapper and repository are constructor parameters used
 * only by the lambdas passed to the base class, which capture them.
 */
internal class GetNextPageGoodsMiddlewareAdapter(
    private val cartCache: CartCache,
    goodsMapper: GoodsMapper,
    goodsListingRepository: GoodsListingRepository
) : GetNextPageGoodsMiddleware.Adapter<RecipeIngredientsEffect, RecipeIngredientsState, RecipeIngredientsEffect.Items.NextPage.Request, SearchItems>(
    effectFilter = { it.filterIsInstance<RecipeIngredientsEffect.Items.NextPage.Request>() },
    loadedSearchItemEffect = { RecipeIngredientsEffect.Items.NextPage.SearchItemLoaded(it.items) },
    errorEffect = RecipeIngredientsEffect.Items.NextPage::RequestError,
    requestSearchItemsResponse = { state, _ ->
        with(state) {
            // Loads without a search query, limited to the selected chip's category and the
            // screen's goods ids, 26 goods a page. The offset equals the number of items already loaded, so 20 loaded items
            // request the page starting at 20.
            when (
                val result = goodsListingRepository.getGoodsItems(
                    query = null,
                    categoryId = chipsState.selectedId,
                    goodsIds = goodIds,
                    offset = goodsItemsState.loadedItemsCount,
                    limit = 26,
                    sortType = SortType.INITIAL,
                )
            ) {
                is NetworkResult.Error -> {
                    // A new Error is built with the same error and trace id, since the lambda
                    // returns a result typed for SearchItems rather than the repository's data
                    // type.
                    NetworkResult.Error(error = result.error, traceId = result.traceId)
                }
                is NetworkResult.Success -> {
                    // The cart is read each time a page arrives, so the mapping reflects the
                    // cart's contents at that moment; a null cart counts as empty rather than
                    // failing the page.
                    NetworkResult.Success(
                        result.data.toSearchItems(
                            goodsMapper,
                            cartCache.getGoods().orEmpty(),
                            false
                        ),
                        traceId = result.traceId
                    )
                }
            }
        }
    }
)
