package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.details.mvi.middleware.SendVisibleItemsAnalyticsMiddleware

import kotlinx.coroutines.flow.filterIsInstance

/**
 * Reacts only to SendVisibleItemsAnalytics effects, the type filterIsInstance infers from the
 * expected result. Item ids come from state, not from the effect, and every report is sent under
 * the SIMILAR_PRODUCTS listing name.
 */
class SendVisibleRelatedItemsAnalyticsMiddlewareAdapter(
    val analytics: GoodsAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState,
        GoodsDetailsEffect.SendVisibleItemsAnalytics>(
    effects = { flow -> flow.filterIsInstance() },
    itemIds = { state -> state.relatedVisibleItems.items },
    recommendationListId = { state -> state.relatedGoodsState.recommendationListId },
    goodsId = { state -> state.goodsId },
    sendAnalytics = { effect, ids, goodsId, _ ->
        analytics.viewItem(
            listIds = effect.listIds,
            listName = GoodsListingName.SIMILAR_PRODUCTS,
            noImagesIds = effect.noPhotoIds,
            goodsIds = ids,
            goodsId = goodsId,
            modelType = effect.modelType,
            hasGoodsImagePreview = effect.features,
            itemPrice = effect.itemPrice,
            itemFullPrice = effect.itemFullPrice,
        )
    },
)
