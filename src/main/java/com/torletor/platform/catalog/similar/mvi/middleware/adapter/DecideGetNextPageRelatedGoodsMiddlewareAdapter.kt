package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

/**
 * Binds the shared next-page middleware to the similar-goods screen. Each lambda is handed over
 * unchanged, so the rules for when the next page loads are set by the lambdas the caller supplies.
 */
internal class DecideGetNextPageRelatedGoodsMiddlewareAdapter(
    isNextPageEffect: (GoodsSimilarEffect) -> Boolean,
    getLoadedItemsCount: (GoodsSimilarState) -> Int,
    isNextPageExist: (GoodsSimilarState) -> Boolean,
    isFirstPageLoading: (GoodsSimilarState) -> Boolean,
    isLoading: (GoodsSimilarState) -> Boolean,
    isNextPageHasBeenRequested: (GoodsSimilarEffect, GoodsSimilarState) -> Boolean,
) : DecideGetNextPageGoodsMiddleware.Adapter<GoodsSimilarEffect, GoodsSimilarState>(
    isNextPageEffect = isNextPageEffect,
    getLoadedItemsCount = getLoadedItemsCount,
    isNextPageExist = isNextPageExist,
    isFirstPageLoading = isFirstPageLoading,
    isLoading = isLoading,
    isNextPageHasBeenRequested = isNextPageHasBeenRequested,
)
