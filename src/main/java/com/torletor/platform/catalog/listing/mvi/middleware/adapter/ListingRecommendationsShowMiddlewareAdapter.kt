/*
 * Configures the recommendations middleware adapter for the catalog listing by supplying lambdas.
 * Effects pass through GoodsEffectFilter, then RecommendedGoodsFilter, then transformLatest, which
 * turns each surviving effect into its added goods id. The double cast in transformLatest holds
 * because RecommendedGoodsFilter emits only GoodsOperationResult effects whose result is Finish.
 * The remaining lambdas map middleware events to RecommendationsCarousel effects and log shown
 * recommendations. They also take the category from the arguments' parentId and always give a null
 * query.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.analytics.ShowcaseGoodsSource
import com.torletor.platform.cart.entity.analytics.toCarouselType
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.ListingRecommendationsCheckMiddleware
import kotlinx.coroutines.flow.transformLatest

/**
 * Customized [ListingRecommendationsCheckMiddleware.Adapter] for Catalog purposes.
 */
internal class ListingRecommendationsShowMiddlewareAdapter(
    private val catalogAnalytics: CatalogAnalytics,
    arguments: GoodsListingArguments,
) : ListingRecommendationsCheckMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
    effectFilter = { effectsIn, flowState ->
        RecommendedGoodsFilter(
            upstream = GoodsEffectFilter(
                upstream = effectsIn,
                listingArguments = arguments
            ),
            flowState = flowState
        )
            .transformLatest { effect ->
                emit(((effect as GoodsListingEffect.GoodsOperationResult).result as GoodsOperationResultEffect.Finish).goodsId)
            }
    },
    listingRecommendationsState = { state ->
        state.listingRecommendationsState
    },
    increaseTotalSuccessAddCount = {
        GoodsListingEffect.RecommendationsCarousel.IncreaseTotal
    },
    loadingEffect = { recommendedGoodsId ->
        GoodsListingEffect.RecommendationsCarousel.Load(recommendedGoodsId)
    },
    errorEffect = {
        GoodsListingEffect.RecommendationsCarousel.Error
    },
    successEffect = { recommendedGoods, selectionId ->
        GoodsListingEffect.RecommendationsCarousel.Show(recommendedGoods, selectionId)
    },
    logShown = { goodsId, position, contentBlock, addedGoodsId ->
        catalogAnalytics.productRecommendShown(
            source = ShowcaseGoodsSource.CATALOG,
            position = position,
            goodsId = goodsId
        )

        contentBlock?.let {
            // This second analytics event is sent only when contentBlock is non-null, which is
            // then used as the screen. The productRecommendShown call above is sent for every
            // shown item, whether or not contentBlock is present.
            catalogAnalytics.viewRecommendation(
                goodsId = goodsId,
                source = ShowcaseGoodsSource.CATALOG,
                carouselType = addedGoodsId.toCarouselType(),
                screen = contentBlock
            )
        }
    },
    category = {
        arguments.parentId
    },
    query = {
        null
    }
)
