package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.details.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Connects related-goods visibility to the visible-items analytics middleware, with
 * recommendationListId as the list id and goodsId as the screen id. Visible ids not found in
 * goodsWithAnimation produce no event. priceBefore stays null when there is no regular cost, and
 * every event uses SIMILAR_PRODUCTS as its page source.
 */
internal class SendVisibleRelatedFdItemsAnalyticsMiddlewareAdapter(
    private val analytics: GoodsAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
    GoodsDetailsEffect,
    GoodsDetailsState,
    GoodsDetailsEffect.SendVisibleItemsAnalytics
    >(
    filterEffects = {
        filterIsInstance<GoodsDetailsEffect.SendVisibleItemsAnalytics>()
    },
    items = {
        relatedVisibleItems.fdItems
    },
    listId = {
        relatedGoodsState.recommendationListId
    },
    screenId = {
        goodsId
    },
    onCollected = { _, _, _, state ->
        // Reports every visible related item that is still present in the loaded related goods
        state.relatedVisibleItems.fdItems.keys.forEach { id ->
            state.relatedGoodsState
                .goodsWithAnimation
                .find { it.goods.id == id }
                ?.goods
                ?.let { goods ->
                    goods.prices.let { prices ->
                        analytics.fdViewItem(
                            goodsId = goods.id,
                            name = goods.name,
                            price = prices.cost.toString(),
                            priceBefore = prices.costRegular?.toString(),
                            pageSource = ProductPageSource.SIMILAR_PRODUCTS
                        )
                    }
                }
        }
    }
)
