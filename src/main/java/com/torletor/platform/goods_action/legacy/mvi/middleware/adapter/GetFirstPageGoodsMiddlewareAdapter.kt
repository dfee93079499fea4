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
 * shouldProceed always returns true, the skipped branch is never taken.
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
    getFirstPageCatalogItems = { state, _ ->
        val filteredPromoActionGoodsList = state
            .promoActionState.promoActionGoodsList
            .filter { promoActionGoods ->
                state.chipsState.selectedId?.let {
                    // A null selected chip keeps every promo good. Otherwise only goods whose
                    // categoryId matches the selected id are kept.
                    promoActionGoods.categoryId == it
                } ?: true
            }

        val productIds = filteredPromoActionGoodsList
            .map { goods ->
                goods.goodsItemId
            }

        if (productIds.isEmpty()) {
            // With no ids left after filtering, an empty result with total 0 is returned and the
            // repository is not called.
            NetworkResult.Success(
                SearchItems(
                    items = emptyList(),
                    total = 0,
                    goodsCategoriesList = emptyList(),
                    sortingName = null,
                    filters = emptyList()
                ), null
            )
        } else {
            // Only the first page is requested: offset 0 and at most PROMOTION_RESULT_COUNT items
            // for the filtered ids. Errors are rebuilt with their traceId kept, while a success
            // carries a null traceId.
            when (
                val result = repo.getGoodsItems(
                    null,
                    null,
                    productIds,
                    PROMOTION_RESULT_COUNT,
                    0,
                    state.goodsItemsState.newFilterSettings,
                    state.sortingState.sortType,
                )
            ) {
                is NetworkResult.Error -> NetworkResult.Error(
                    error = result.error,
                    traceId = result.traceId
                )
                is NetworkResult.Success -> NetworkResult.Success(
                    result.data.toSearchItems(goodsMapper, cartCache.getGoods(), false),
                    null
                )
            }
        }
    },
    isRequestedEffect = {
        it is ActionDetailEffect.Items.FirstPage.Request ||
                it is ActionDetailEffect.Items.ApplySorting ||
                it is ActionDetailEffect.ClearFilters
    },
    shouldProceed = { true },
    toRequestingEffect = {
        ActionDetailEffect.Items.FirstPage.Requested
    },
    toSuccessEffect = { searchItems: SearchItems ->
        ActionDetailEffect.Items.FirstPage.SearchItemLoaded(
            goodsList = searchItems.items,
            totalCount = searchItems.total ?: searchItems.items.size,
            categoriesList = searchItems.goodsCategoriesList,
            filters = searchItems.filters,
        )
    },
    toSkippedEffect = { _, _ ->

    },
    toErrorEffect = { error, effect ->
        ActionDetailEffect.Items.FirstPage.RequestBaseError(
            error = error,
            requestEffect = effect
        )
    }
)

/**
 * Page size for the first-page request.
 */
private const val PROMOTION_RESULT_COUNT = 26
