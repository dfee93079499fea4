package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

/**
 * Passes its arguments on by position, so their order must match the base adapter's parameter
 * order. All of them read only the also-buy list.
 */
public class DecideGetNextPageAlsoBuyGoodsMiddlewareAdapter(
    isNextPageEffect: (GoodsSimilarEffect) -> Boolean,
    totalItemsCount: (GoodsSimilarState) -> Int,
    getCurrentSize: (GoodsSimilarState) -> Int,
    isFirstPageLoading: (GoodsSimilarState) -> Boolean?,
    nextPageRequested: (GoodsSimilarState) -> Boolean,
    isNextPageRequested: (GoodsSimilarEffect, GoodsSimilarState) -> Boolean,
    loadNextEffectFactory: () -> GoodsSimilarEffect
) : DecideGetNextPageGoodsMiddleware.Adapter<GoodsSimilarEffect, GoodsSimilarState>(
    isNextPageEffect,
    totalItemsCount,
    getCurrentSize,
    isFirstPageLoading,
    nextPageRequested,
    isNextPageRequested,
    loadNextEffectFactory
)
