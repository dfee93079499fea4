package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

/**
 * Binds the shared next-page middleware to the also-buy goods list. All selectors read only the
 * also-buy list.
 */
public class DecideGetNextPageAlsoBuyGoodsMiddlewareAdapter :
    DecideGetNextPageGoodsMiddleware.Adapter<GoodsSimilarEffect, GoodsSimilarState>(
        effectFilter = IsAlsoBuyNextPageEffect(),
        loadedItemsCount = { it.goodsAlsoBuyItemsState.loadedItemsCount },
        totalItemsCount = AlsoBuyTotalItemsCount(),
        isFirstPageLoading = { AlsoBuyIsFirstPageLoading()(it) == true },
        isNextPageHasAlreadyBeenRequested = AlsoBuyNextPageRequested(),
        nextPageEffect = GoodsSimilarEffect.Items.NextPage.AlsoBuy.Request,
    )
