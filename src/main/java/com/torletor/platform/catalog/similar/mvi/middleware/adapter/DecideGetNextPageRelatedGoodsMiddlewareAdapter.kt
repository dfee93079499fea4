/*
 * Wires the shared next-page paging middleware to the related goods list: every count and loading
 * check reads goodsRelatedItemsState, and a matching trigger effect leads to the Related.Request
 * effect.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

/**
 * totalItemsCount is read inline, while the other checks are the small classes in this package.
 */
internal class DecideGetNextPageRelatedGoodsMiddlewareAdapter :
    DecideGetNextPageGoodsMiddleware.Adapter<GoodsSimilarEffect, GoodsSimilarState>(
        effectFilter = NextPageTriggerEffect(),
        loadedItemsCount = LoadedItemsCount(),
        totalItemsCount = { it.goodsRelatedItemsState.totalItemsCount },
        isFirstPageLoading = IsFirstPageLoading(),
        isNextPageHasAlreadyBeenRequested = IsNextPageAlreadyRequested(),
        nextPageEffect = GoodsSimilarEffect.Items.NextPage.Related.Request,
    )
