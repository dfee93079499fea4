/*
 * Connects the shared visible-items analytics middleware to the also-buy block of the goods
 * details screen. Its effect filter keeps only SendVisibleItemsAnalytics effects. It reads the
 * visible items and recommendation list id from the also-buy parts of GoodsDetailsState and uses
 * goodsId as the main SKU. The log lambda reports the view through GoodsAnalytics.viewItem under
 * the COMPLEMENT listing name.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.details.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * A null recommendationListId becomes an empty string before logging. The log lambda drops its
 * third argument, and it takes the list, photo, model, feature and price fields from its receiver.
 */
internal class SendVisibleAlsoBuyItemsAnalyticsMiddlewareAdapter(
    private val analytics: GoodsAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
    GoodsDetailsEffect,
    GoodsDetailsState,
    GoodsDetailsEffect.SendVisibleItemsAnalytics>(
    effectFilter = { filterIsInstance<GoodsDetailsEffect.SendVisibleItemsAnalytics>() },
    visibleItems = { alsoBuyVisibleItems.items },
    recommendationListId = { alsoBuyGoodsState.recommendationListId.orEmpty() },
    mainSku = { goodsId },
    log = { listId, mainSku, _ ->
        analytics.viewItem(
            listIds = listIds,
            listingName = GoodsListingName.COMPLEMENT,
            noPhotoIds = noPhotoIds,
            recommendationListId = listId,
            goodsId = mainSku,
            modelType = modelType,
            features = features,
            itemPrice = itemPrice,
            itemFullPrice = itemFullPrice,
        )
    },
)
