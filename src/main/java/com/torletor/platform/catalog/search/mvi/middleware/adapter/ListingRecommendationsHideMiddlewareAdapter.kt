/*
 * Adapts the generic carousel-hide middleware to goods search by passing three overridable
 * defaults: the effect emitted to hide the carousel, a selector for the recommendations state, and
 * a transform of the effect flow. The transform keeps only finished goods operations whose new
 * quantity is zero and maps each to a goodsId-to-Finish pair.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.ListingRecommendationsHideMiddleware
import com.torletor.platform.listing.android.mvi.ListingRecommendationsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Нужен для скрытия карусельной рекомендации, когда количество товара в корзине становится нулевым.
 */
class ListingRecommendationsHideMiddlewareAdapter(
    hideEffect: () -> GoodsSearchEffect = {
        GoodsSearchEffect.RecommendationsCarousel.Hide
    },
    selectState: GoodsSearchState.() -> ListingRecommendationsState =
        { listingRecommendationsState },
    transform: Flow<GoodsSearchEffect>.() -> Flow<Pair<String, GoodsOperationResultEffect.Finish>> = {
        filter { effect ->
            effect is GoodsSearchEffect.GoodsOperationResult &&
                effect.result is GoodsOperationResultEffect.Finish &&
                effect.result.newQuantity == 0
        }.flatMapLatest {
            // The filter above lets through only GoodsOperationResult effects, so this cast cannot
            // fail and smart-casts it for the next line.
            it as GoodsSearchEffect.GoodsOperationResult
            // Finish is likewise guaranteed by the filter.
            val finish = it.result as GoodsOperationResultEffect.Finish
            // The single-element flow completes at once, so each matching effect yields exactly
            // one pair. For example, goods "42" emptied gives ("42", finish).
            flowOf(finish.goodsId to finish)
        }
    }
) : ListingRecommendationsHideMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState>(
    hideEffect = hideEffect,
    effectFilter = transform,
    listingRecommendationsState = selectState
)
