/*
 * Wires the similar-goods screen into the shared first-page loading middleware by supplying
 * lambdas for each step. The request lambda yields a NetworkResult of GoodsDetailsRecommendation,
 * taken either from the cached recommendation repository or from goodsRepository.loadSimilarGoods,
 * depending on the state's first-page loading flag. A successful result becomes a Loaded effect,
 * and an error becomes a FirstPage.Error effect.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.goods.CachedGoodsDetailsRecommendationRepository
import com.torletor.platform.goods.GoodsDetailsRecommendation
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware
import com.torletor.platform.netcliententity.NetworkResult

/**
 * Binds the generic first-page middleware to the similar-goods screen. Only
 * GoodsSimilarEffect.Init starts a load, and this screen has no sorting to wait for. logError does
 * nothing. Before being emitted, loaded goods are merged with
 * the cart cache.
 */
internal class GetFirstPageGoodsMiddlewareAdapter(
    mapper: GoodsMapper,
    private val cartCache: CartCache,
    private val cachedGoodsDetailsRecommendationRepository: CachedGoodsDetailsRecommendationRepository,
    private val goodsRepository: GoodsRepository
) : GetFirstPageGoodsMiddleware.Adapter<GoodsSimilarEffect, GoodsSimilarState, GoodsDetailsRecommendation>(
    requestSearchItemsResponse = { state, healthInfo ->
        val itemId = state.mainId
        if (state.goodsRelatedItemsState.isFirstPageLoading) {
            // While the first page is loading, the cached recommendation is served
            NetworkResult.Success(cachedGoodsDetailsRecommendationRepository.getRecommendation(itemId), null)
        } else {
            // When the first-page loading flag is off, the similar goods are fetched for
            // state.mainId. A failed load is rebuilt from its error and traceId instead of being
            // passed through.
            when (val result = goodsRepository.loadSimilarGoods(itemId)) {
                is NetworkResult.Success -> {
                    // The related and alsoBuy sections each supply their own totalCount, goods and
                    // recommendationListId, so the two lists keep separate totals and list ids.
                    val relatedResponse = result.data.related
                    val alsoBuyResponse = result.data.alsoBuy
                    // mainGoods comes from the current state, not the response.
                    // searchItemSuccessEffect destructures this object by position, so reordering
                    // GoodsDetailsRecommendation's properties would silently swap same-typed
                    // values such as relatedGoodsTotal and alsoBuyGoodsTotal.
                    NetworkResult.Success(
                        GoodsDetailsRecommendation(
                            mainGoods = state.mainGoods,
                            relatedGoodsTotal = relatedResponse.totalCount,
                            relatedGoods = relatedResponse.goods,
                            alsoBuyGoodsTotal = alsoBuyResponse.totalCount,
                            alsoBuyGoods = alsoBuyResponse.goods,
                            relatedListId = relatedResponse.recommendationListId,
                            alsoBuyListId = alsoBuyResponse.recommendationListId
                        ),
                        null
                    )
                }
                is NetworkResult.Error -> NetworkResult.Error(error = result.error, traceId = result.traceId)
            }
        }
    },
    effectFilter = { it is GoodsSimilarEffect.Init },
    waitForSortingLoad = { true },
    loadingStartedEffect = { GoodsSimilarEffect.Items.FirstPage.Request },
    searchItemSuccessEffect = { (mainGoods, relatedGoodsTotal, relatedGoods, alsoBuyGoodsTotal, alsoBuyGoods, relatedListId, alsoBuyListId) ->
        GoodsSimilarEffect.Items.FirstPage.Loaded(
            mainGoods = mainGoods,
            relatedGoodsTotal = relatedGoodsTotal,
            relatedGoods = mapper.mergeWithCache(goods = relatedGoods, cachedGoods = cartCache.getGoods()),
            alsoBuyGoodsTotal = alsoBuyGoodsTotal,
            alsoBuyGoods = mapper.mergeWithCache(goods = alsoBuyGoods, cachedGoods = cartCache.getGoods()),
            relatedListId = relatedListId,
            alsoBuyListId = alsoBuyListId
        )
    },
    logError = { _, _ -> },
    errorEffect = { error, _ -> GoodsSimilarEffect.Items.FirstPage.Error(error) }
)
