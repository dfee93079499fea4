package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.details.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance
import kotlin.time.Duration.Companion.seconds

/**
 * Reports views for the also-buy block: items come from alsoBuyVisibleItems, the list id from
 * alsoBuyGoodsState. filterIsInstance takes its type from the third type argument, so only
 * SendVisibleItemsAnalytics effects pass.
 */
internal class SendVisibleAlsoBuyItemsAnalyticsMiddlewareAdapter(
    private val analytics: GoodsAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
    GoodsDetailsEffect,
    GoodsDetailsState,
    GoodsDetailsEffect.SendVisibleItemsAnalytics>(
    effectSelector = { upstream -> upstream.filterIsInstance() },
    dataSelector = { state -> state.alsoBuyVisibleItems.items },
    recommendationListIdSelector = { state -> state.alsoBuyGoodsState.recommendationListId },
    goodsIdSelector = { state -> state.goodsId },

    sendAnalyticsFun = { data, recommendationListId, goodsId, _ ->
        with(data) {
            // The fourth argument is ignored. COMPLEMENT matches the listing adapter, so the two
            // blocks differ only in state-derived values.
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
