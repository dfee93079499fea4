package com.torletor.platform.goods.details.mvi.middleware.alsobuylisting

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

// Forwards every argument unchanged to the base adapter.
class DecideGetNextPageAlsoBuyGoodsMiddlewareAdapter(
    effectFilter: (GoodsDetailsEffect) -> Boolean,
    loadedItemsCount: (GoodsDetailsState) -> Int,
    totalItemsCount: (GoodsDetailsState) -> Int,
    isEndReached: (GoodsDetailsState) -> Boolean = { false },
    additionalCheck: (GoodsDetailsEffect, GoodsDetailsState) -> Boolean = { _, _ -> true },
    isFirstPageLoading: (GoodsDetailsState) -> Boolean,
    isNextPageHasAlreadyBeenRequested: (GoodsDetailsEffect, GoodsDetailsState) -> Boolean,
    nextPageEffect: GoodsDetailsEffect,
) : DecideGetNextPageGoodsMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState>(
    effectFilter,
    loadedItemsCount,
    totalItemsCount,
    isEndReached,
    additionalCheck,
    isFirstPageLoading,
    isNextPageHasAlreadyBeenRequested,
    nextPageEffect,
)
