/*
 * Adapts ListingRecommendationsHideMiddleware to the goods listing by passing three lambdas to its
 * Adapter constructor. By default it emits the carousel Hide effect, reads recommendations state
 * from the listing state, and turns the effect stream into pairs of goods id and finished
 * operation.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.ListingRecommendationsState
import com.torletor.platform.listing.android.mvi.middleware.ListingRecommendationsHideMiddleware
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * The opt-in is required because flatMapLatest is an experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class ListingRecommendationsHideMiddlewareAdapter(
    hideEffect: () -> GoodsListingEffect = { GoodsListingEffect.RecommendationsCarousel.Hide },
    // Goods whose quantity dropped to zero, paired with the finished operation
    getRemovedGoods: Flow<GoodsListingEffect>.() -> Flow<Pair<String, GoodsOperationResultEffect.Finish>> = {
        this
            .filter { effect ->
                if (effect !is GoodsListingEffect.GoodsOperationResult) return@filter false
                // Copying result into a local val lets the smart cast to Finish work on the next
                // line.
                val result = effect.result
                // Only a Finish whose new quantity is exactly zero passes, so a change from 1 to 0
                // passes but 2 to 1 does not.
                result is GoodsOperationResultEffect.Finish && result.newQuantity == 0
            }
            .flatMapLatest { effect ->
                val finish = (effect as GoodsListingEffect.GoodsOperationResult).result as GoodsOperationResultEffect.Finish
                // The casts above hold because the filter admits only these effects, and the
                // single-element flowOf makes flatMapLatest act as a one-to-one map.
                flowOf(Pair(finish.goodsId, finish))
            }
    },
    getRecommendationsState: (GoodsListingState) -> ListingRecommendationsState = { state ->
        state.listingRecommendationsState
    }
) : ListingRecommendationsHideMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
    hideEffect,
    getRemovedGoods,
    getRecommendationsState
)
