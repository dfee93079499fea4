package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

/**
 * Counts come from goodsItemsState; a page counts as already requested only for ScrolledToBottom,
 * never for a retry.
 */
class DecideGetNextPageGoodsMiddlewareAdapter :
    DecideGetNextPageGoodsMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState>(
        effectFilter = NextPageEffectPredicate(),
        loadedItemsCount = LoadedItemsCountGetter(),
        totalItemsCount = TotalItemsCountGetter(),
        isFirstPageLoading = { it.goodsItemsState.isFirstPageLoading },
        isNextPageHasAlreadyBeenRequested = NextPageRequestedOnScrollGetter(),
        nextPageEffect = GoodsSearchEffect.Items.NextPage.Request
    )
