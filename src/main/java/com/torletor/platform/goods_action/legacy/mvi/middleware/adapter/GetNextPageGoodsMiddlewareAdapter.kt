/*
 * Configures the shared next-page middleware for the action detail screen: it picks next-page
 * request effects out of the effect flow, loads the following page of promo goods from the listing
 * repository, and wraps the result as either a loaded-items effect or an error effect. The request
 * sends the promo goods ids from state, kept only when no chip is selected or the item's category
 * matches the selected chip, and pages by the count of items already loaded.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.mvi.middleware.GetNextPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.mapper.toSearchItems
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Paging is offset-based, so after two full pages (52 items loaded) the next request asks for
 * items from offset 52. The mapper and repository are used only inside the lambdas given to the
 * base adapter.
 */
class GetNextPageGoodsMiddlewareAdapter(
    val cartCache: CartCache,
    mapper: GoodsMapper,
    repository: GoodsListingRepository
) : GetNextPageGoodsMiddleware.Adapter<ActionDetailEffect, ActionDetailState, ActionDetailEffect.Items.NextPage.Request, SearchItems>(
    effectFilter = { flow ->
        flow.filterIsInstance<ActionDetailEffect.Items.NextPage.Request>()
    },
    loadedSearchItemEffect = {
        ActionDetailEffect.Items.NextPage.ItemSearchLoaded(it.items)
    },
    errorEffect = {
        ActionDetailEffect.Items.NextPage.RequestError(it)
    },
    requestSearchItemsResponse = { state, _ ->
        val selectedChipId = state.chipsState.selectedId
        state.promoActionState.promoActionGoodsList
            .filter { selectedChipId == null || it.categoryId == selectedChipId }
            .map { it.goodsItemId }
            .let { promoActionGoodsList ->
                // The next page is requested with a page size of 26 items
                val result = repository.getGoodsItems(
                    null,
                    null,
                    promoActionGoodsList,
                    offset = state.goodsItemsState.loadedItemsCount,
                    limit = 26,
                    filters = state.goodsItemsState.newFilterSettings.orEmpty(),
                    sortType = state.sortingState.sortType
                )
                // An error is rebuilt with a null first argument, keeping the error and traceId,
                // so it fits the SearchItems result type.
                when (result) {
                    is NetworkResult.Error -> NetworkResult.Error(null, result.error, traceId = result.traceId)
                    is NetworkResult.Success -> {
                        // Cart goods are read when each page arrives, so mapping uses the current
                        // cart, and a null cache becomes an empty list.
                        val goods = cartCache.getGoods().orEmpty()
                        NetworkResult.Success(
                            result.data.toSearchItems(
                                mapper,
                                goods,
                                false
                            ),
                            null
                        )
                    }
                }
            }
    }
)
