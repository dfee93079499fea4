package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

/**
 * Binds the generic next-page decision to this listing's effect and state types. Each predicate
 * reads state so the middleware need not know GoodsListingState.
 */
internal class DecideGetNextPageGoodsMiddlewareAdapter(
    isScrolledToBottomOrRetry: (GoodsListingEffect) -> Boolean,
    totalItemsCount: (GoodsListingState) -> Int,
    isFirstPageLoading: (GoodsListingState) -> Boolean,
    isEndReached: (GoodsListingState) -> Boolean,
    isLoadingNextPage: (GoodsListingState) -> Boolean,
    isNextPageAlreadyRequested: (GoodsListingEffect, GoodsListingState) -> Boolean,
) : DecideGetNextPageGoodsMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
    isScrolledToBottomOrRetry = isScrolledToBottomOrRetry,
    totalItemsCount = totalItemsCount,
    isFirstPageLoading = isFirstPageLoading,
    isEndReached = isEndReached,
    isLoadingNextPage = isLoadingNextPage,
    isNextPageAlreadyRequested = isNextPageAlreadyRequested
)
