package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.details.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance
import kotlin.time.Duration.Companion.seconds

/**
 * Same wiring as the also-buy adapter, but reads alsoBuyVisibleListingItems and
 * alsoBuyListingState, so this block keeps its own visible items and recommendation list id.
 */
internal class SendVisibleAlsoBuyListingItemsAnalyticsMiddlewareAdapter(
    private val analytics: GoodsAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
    GoodsDetailsEffect,
    GoodsDetailsState,
    GoodsDetailsEffect.SendVisibleItemsAnalytics>(
    effectSelector = { upstream -> upstream.filterIsInstance() },
    dataSelector = { state -> state.alsoBuyVisibleListingItems.items },
    recommendationListIdSelector = { state -> state.alsoBuyListingState.recommendationListId },
    goodsIdSelector = { state -> state.goodsId },

    sendAnalyticsFun = { data, recommendationListId, goodsId, _ ->
        with(data) {
            // COMPLEMENT is shared with the also-buy adapter; only listIds, recommendationListId
            // and the other state-derived values tell these events apart. The fourth argument is
            // ignored.
            analytics.viewItem(
                listIds = listIds,
                listingName = GoodsListingName.COMPLEMENT,
                noPhotoIds = noPhotoIds,
                recommendationListId = recommendationListId,
                goodsId = goodsId,
                modelType = modelType,
                features = features,
                itemPrice = itemPrice,
                itemFullPrice = itemFullPrice
            )
        }
    },
    deboucedFun = { 1.seconds }
)
