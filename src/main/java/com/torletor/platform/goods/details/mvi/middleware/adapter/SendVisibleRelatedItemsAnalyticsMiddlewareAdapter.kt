/*
 * Wires the shared visible-items analytics middleware to the related-goods block of the goods
 * details screen. It picks the SendVisibleItemsAnalytics effects out of the effect flow, reads the
 * visible related items and the ids from state, and reports them as a view under the
 * similar-products listing name.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.details.mvi.middleware.SendVisibleItemsAnalyticsMiddleware

import kotlinx.coroutines.flow.filterIsInstance

/**
 * A missing recommendation list id becomes an empty string. The log lambda ignores its third
 * argument and passes the list id and main SKU it receives on to viewItem.
 */
class SendVisibleRelatedItemsAnalyticsMiddlewareAdapter(
    val analytics: GoodsAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState,
        GoodsDetailsEffect.SendVisibleItemsAnalytics>(
    effectFilter = { filterIsInstance<GoodsDetailsEffect.SendVisibleItemsAnalytics>() },
    visibleItems = { relatedVisibleItems.items },
    recommendationListId = { relatedGoodsState.recommendationListId.orEmpty() },
    mainSku = { goodsId },
    log = { listId, mainSku, _ ->
        analytics.viewItem(
            listIds = listIds,
            listingName = GoodsListingName.SIMILAR_PRODUCTS,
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
