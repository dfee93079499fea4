/*
 * Does the same job as the also-buy adapter but for the also-buy listing variant. It reads items
 * from alsoBuyVisibleListingItems and the list id from alsoBuyListingState, while keeping the same
 * effect filter and goodsId as the main SKU. Views are still logged under the COMPLEMENT listing
 * name, so both variants land in the same analytics listing.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.details.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * A missing listing recommendation id is sent as an empty string. The lambda's third argument is
 * unused, and the remaining viewItem fields come from the lambda receiver.
 */
internal class SendVisibleAlsoBuyListingItemsAnalyticsMiddlewareAdapter(
    private val analytics: GoodsAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
    GoodsDetailsEffect,
    GoodsDetailsState,
    GoodsDetailsEffect.SendVisibleItemsAnalytics>(
    effectFilter = { filterIsInstance<GoodsDetailsEffect.SendVisibleItemsAnalytics>() },
    visibleItems = { alsoBuyVisibleListingItems.items },
    recommendationListId = { alsoBuyListingState.recommendationListId.orEmpty() },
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
