package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.middleware.adapter.NextPageAlreadyRequestedGetter
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

/**
 * Counts come from goodsItemsState; canLoadNextPage is true only for ScrolledToBottom once a page
 * was already requested, and never for a retry.
 */
class DecideGetNextPageGoodsMiddlewareAdapter :
    DecideGetNextPageGoodsMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState>(
        decideGetNextPageGoodsEffectPredicate = NextPageEffectPredicate(),
        loadedItemsCount = LoadedItemsCountGetter(),
        totalItemsCount = TotalItemsCountGetter(),
        isNextPageHasAlreadyBeenRequested = NextPageAlreadyRequestedGetter(),
        goodsCartCount = { goodsSearchState ->
            goodsSearchState.goodsItemsState.localGoods.goodsCartCount()
        },
        canLoadNextPage = NextPageRequestedOnScrollGetter()
    )
