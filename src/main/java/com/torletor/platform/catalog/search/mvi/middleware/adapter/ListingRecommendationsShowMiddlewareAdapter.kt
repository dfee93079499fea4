/*
 * Adapts the generic recommendations-check middleware to the search screen. It reduces search
 * effects to a stream of product ids that should trigger a recommendations carousel. It also
 * supplies the carousel effects for loading, error, success and the total-count increase, and
 * reads the recommendations state. Analytics for shown recommendations go through
 * catalogAnalytics, with category always null and the query taken from the search text.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.analytics.ShowcaseGoodsSource
import com.torletor.platform.cart.entity.analytics.toCarouselType
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.ListingRecommendationsCheckMiddleware
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class ListingRecommendationsShowMiddlewareAdapter(
    val catalogAnalytics: CatalogAnalytics
) : ListingRecommendationsCheckMiddleware.Adapter<
    GoodsSearchEffect,
    GoodsSearchState
>(
    effectFilter = { actions, states ->
        actions
            .filter { action ->
                val state = states.first().listingRecommendationsState
                if (action is GoodsSearchEffect.GoodsOperationResult) {
                    // Only a Finish result passes, and only when newQuantity is 1, the id differs
                    // from lastAddedGoodsId and no recommended item has that id; going from 1 to 2
                    // units gives newQuantity 2 and is dropped.
                    when (val result = action.result) {
                        is GoodsOperationResultEffect.Finish -> {
                            // only a freshly added product that is not already among the recommendations
                            result.newQuantity == 1 && state.lastAddedGoodsId != action
                                .result.goodsId && !state.goods.any {
                                it.goods.id == result.goodsId
                            }
                        }
                        else -> false
                    }
                } else {
                    false
                }
            }
            .transformLatest {
                // The casts hold because the filter above passes only GoodsOperationResult actions
                // carrying a Finish result.
                emit(
                    ((it as GoodsSearchEffect.GoodsOperationResult).result as GoodsOperationResultEffect.Finish).goodsId
                )
            }
    },
    listingRecommendationsState = { it.listingRecommendationsState },
    increaseTotalSuccessAddCount = {
        GoodsSearchEffect.RecommendationsCarousel.IncreaseTotal
    },
    loadingEffect = { GoodsSearchEffect.RecommendationsCarousel.Load(it) },
    errorEffect = { GoodsSearchEffect.RecommendationsCarousel.Error },
    successEffect = { goodsIds, loadedTimes ->
        GoodsSearchEffect.RecommendationsCarousel.Show(goodsIds, loadedTimes)
    },
    logShown = { goodsId, probes, viewedProductSku, loadedTimes ->
        val source = ShowcaseGoodsSource.EVENT_SOURCE_SEARCH
        catalogAnalytics.productRecommendShown(
            source = source,
            position = probes,
            goodsId = goodsId
        )

        if (viewedProductSku != null) {
            // The view event fires only when viewedProductSku is non-null, with the carousel type
            // derived from loadedTimes.
            catalogAnalytics.viewRecommendation(
                goodsId = goodsId,
                source = source,
                carouselType = loadedTimes.toCarouselType(),
                screen = viewedProductSku
            )
        }
    },
    category = { null },
    query = { it.searchText }
)
