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
    actionFlow = { actions, states ->
        actions
            .filter { action ->
                val state = states.first().listingRecommendationsState
                // Each action reads one state snapshot, so the duplicate checks below use the
                // recommendations known when that action arrives.
                if (action is GoodsSearchEffect.GoodsOperationResult) {
                    // Only Finish results can trigger a carousel; any other operation result is
                    // dropped.
                    when (val result = action.result) {
                        is GoodsOperationResultEffect.Finish -> {
                            // only a freshly added product that is not already among the recommendations
                            result.newQuantity == 1 && state.lastAddedGoodsId != action
                                .result.goodsId && !state.goods.any {
                                // Quantity going from 0 to 1 passes, 1 to 2 does not; the
                                // lastAddedGoodsId check stops the same product from triggering
                                // twice in a row.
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
                // The cast holds because the filter lets through only GoodsOperationResult
                // actions.
                emit(
                    (it as GoodsSearchEffect.GoodsOperationResult).result.goodsId
                )
            }
    },
    showCarouselMessage = { it.listingRecommendationsState },
    increaseLoadedTimesAction = {
        GoodsSearchEffect.RecommendationsCarousel.IncreaseTotal
    },
    loadCarouselAction = { GoodsSearchEffect.RecommendationsCarousel.Load(it) },
    errorCarouselAction = { GoodsSearchEffect.RecommendationsCarousel.Error },
    showCarouselAction = { goodsIds, loadedTimes ->
        GoodsSearchEffect.RecommendationsCarousel.Show(goodsIds, loadedTimes)
    },
    showLoadingPlaceholdersAction = { goodsId, probes, viewedProductSku, loadedTimes ->
        val source = ShowcaseGoodsSource.SEARCH
        catalogAnalytics.productRecommendShown(
            placeOfShowing = source,
            probes = probes,
            goodsId = goodsId
        )

        if (viewedProductSku != null) {
            // The recommendation-view event needs a viewed SKU; without one, only
            // productRecommendShown is reported.
            catalogAnalytics.viewRecommendation(
                viewedProductSKU = viewedProductSku,
                productPurchasedSource = source,
                carouselType = loadedTimes.toCarouselType(),
                recommendGoodsId = goodsId
            )
        }
    },
    loadedTimesProvider = { null },
    goodsIdsProvider = { it.searchText }
)
