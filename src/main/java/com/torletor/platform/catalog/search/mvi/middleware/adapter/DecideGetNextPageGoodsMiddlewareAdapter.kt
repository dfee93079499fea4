/*
 * Configures the shared next-page middleware for goods search by wiring it to search state getters
 * and search effects.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

/**
 * The filter accepts scroll-to-bottom and retry-click effects, and NextPage.Request is the effect
 * passed as the next-page request.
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
