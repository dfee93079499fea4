package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ListingNextPageGoodsFunction
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

/**
 * Forwards every argument unchanged, in order, to the shared next-page adapter, so parameter order
 * must match its constructor. The total count selector may return null and is not defaulted here;
 * extra and defaultsMask are passed through as given.
 */
internal class DecideGetNextPageGoodsMiddlewareAdapter(
    nextPageTriggerCheck: (ActionDetailEffect) -> Boolean,
    loadedItemsCountSelector: (ActionDetailState) -> Int,
    totalItemsCountSelector: (ActionDetailState) -> Int?,
    listingNextPageGoodsFunction: ListingNextPageGoodsFunction,
    firstPageLoadingSelector: (ActionDetailState) -> Boolean,
    nextPageRequestedSelector: (ActionDetailEffect, ActionDetailState) -> Boolean,
    extra: Any?,
    defaultsMask: Int
) : DecideGetNextPageGoodsMiddleware.Adapter<ActionDetailEffect, ActionDetailState>(
    nextPageTriggerCheck,
    loadedItemsCountSelector,
    totalItemsCountSelector,
    listingNextPageGoodsFunction,
    firstPageLoadingSelector,
    nextPageRequestedSelector,
    extra,
    defaultsMask
)
