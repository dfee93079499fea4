/*
 * Plugs the goods listing's state readers and effect filter into the shared next-page middleware
 * adapter, and gives it NextPage.Request as the effect for loading another page.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

/**
 * Only loadedItemsCount is an inline lambda; every other check is one of the small function
 * classes in this package.
 */
internal class DecideGetNextPageGoodsMiddlewareAdapter :
    DecideGetNextPageGoodsMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
        effectFilter = IsScrollOrRetryEffect(),
        loadedItemsCount = { it.goodsItemsState.loadedItemsCount },
        totalItemsCount = TotalItemsCount(),
        isEndReached = IsEndReached(),
        isFirstPageLoading = IsFirstPageLoading(),
        isNextPageHasAlreadyBeenRequested = IsNextPageAlreadyRequested(),
        nextPageEffect = GoodsListingEffect.Items.NextPage.Request
    )
