/*
 * Plugs the also-buy tab's selectors into the generic next-page decision middleware, whose
 * next-page effect is the also-buy Request.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

public class DecideGetNextPageAlsoBuyGoodsMiddlewareAdapter :
    DecideGetNextPageGoodsMiddleware.Adapter<GoodsSimilarEffect, GoodsSimilarState>(
        effectFilter = IsAlsoBuyNextPageEffect(),
        loadedItemsCount = { it.goodsAlsoBuyItemsState.loadedItemsCount },
        totalItemsCount = AlsoBuyTotalItemsCount(),
        isFirstPageLoading = { AlsoBuyIsFirstPageLoading()(it) == true },
        isNextPageHasAlreadyBeenRequested = AlsoBuyNextPageRequested(),
        nextPageEffect = GoodsSimilarEffect.Items.NextPage.AlsoBuy.Request,
    )
