/*
 * Adapts the shared first-page listing middleware to the promo action screen. On a first-page
 * request, a sorting change or cleared filters, it takes the promo goods from state and narrows
 * them to the selected chip category. It then fetches those items through the repository with the
 * current filters and sort type. The result is turned into SearchItems that carry the cart
 * contents, and from that into Requested, SearchItemLoaded or RequestBaseError effects.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.mapper.toSearchItems
import com.torletor.platform.netcliententity.NetworkResult

/**
 * Loads the first page for a first-page request, a sorting change or cleared filters. Since
 * waitForSortingLoad always returns true, the request never waits.
 */
class GetFirstPageGoodsMiddlewareAdapter(
    val cartCache: CartCache,
    goodsMapper: GoodsMapper,
    repo: GoodsListingRepository
) : GetFirstPageGoodsMiddleware.Adapter<
    ActionDetailEffect,
        ActionDetailState,
        SearchItems
        >(
    requestSearchItemsResponse = { state, _ ->
        val filteredPromoActionGoodsList = state
            .promoActionState.promoActionGoodsList
            .filter { promoActionGoods ->
                state.chipsState.selectedId?.let {
                    // With no chip selected, let yields null and the elvis gives true, so every
                    // item passes. Otherwise only matching categories remain: with selectedId 5
                    // and categories [5, 7, 5], two items are kept.
                    promoActionGoods.categoryId == it
                } ?: true
            }

        val productIds = filteredPromoActionGoodsList
            .map { goods ->
                goods.goodsItemId
            }

        if (productIds.isEmpty()) {
            // An empty id list skips the network call and succeeds with zero items. The success
            // effect then reports totalCount 0.
            NetworkResult.Success(
                SearchItems(
                    items = emptyList(),
                    total = 0,
                    goodsCategoriesList = emptyList(),
                    filters = emptyList(),
                    recommendationId = null
                ), null
            )
        } else {
            // On failure the result is rebuilt with data dropped, keeping only the error and
            // traceId. On success the items are mapped against the cart goods, using an empty list
            // when the cache returns null.
            when (
                val result = repo.getGoodsItems(
                    null,
                    null,
                    productIds,
                    offset = 0,
                    limit = PROMOTION_RESULT_COUNT,
                    filters = state.goodsItemsState.newFilterSettings.orEmpty(),
                    sortType = state.sortingState.sortType,
                )
            ) {
                is NetworkResult.Error -> NetworkResult.Error(
                    data = null,
                    error = result.error,
                    traceId = result.traceId
                )
                is NetworkResult.Success -> NetworkResult.Success(
                    result.data.toSearchItems(goodsMapper, cartCache.getGoods().orEmpty(), false),
                    null
                )
            }
        }
    },
    effectFilter = {
        it is ActionDetailEffect.Items.FirstPage.Request ||
                it is ActionDetailEffect.Items.ApplySorting ||
                it is ActionDetailEffect.ClearFilters
    },
    waitForSortingLoad = { true },
    loadingStartedEffect = {
        ActionDetailEffect.Items.FirstPage.Requested
    },
    searchItemSuccessEffect = { searchItems: SearchItems ->
        ActionDetailEffect.Items.FirstPage.SearchItemLoaded(
            items = searchItems.items,
            totalCount = searchItems.total ?: searchItems.items.size,
            categories = searchItems.goodsCategoriesList,
            filters = searchItems.filters,
        )
    },
    logError = { _, _ ->

    },
    errorEffect = { error, effect ->
        ActionDetailEffect.Items.FirstPage.RequestBaseError(
            error = error,
            failedEffect = effect
        )
    }
)

/**
 * Offset is always 0, so one load returns at most 26 items, however many ids are sent.
 */
private const val PROMOTION_RESULT_COUNT = 26
