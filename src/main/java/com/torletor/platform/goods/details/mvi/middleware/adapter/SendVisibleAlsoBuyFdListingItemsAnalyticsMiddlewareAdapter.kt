/*
 * Adapts the generic visible-items analytics middleware to the goods details "also buy" listing.
 * It reacts only to SendVisibleItemsAnalytics effects and takes from state the visible fd items,
 * the recommendation list id (empty when null) and the goods id as main SKU. Its log callback
 * sends one fdViewItem event, tagged COMPLEMENT, per visible id.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.details.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The log callback looks up each visible id in goodsWithAnimation and silently skips ids it does
 * not find; fullItemPrice is null when costRegular is absent.
 */
class SendVisibleAlsoBuyFdListingItemsAnalyticsMiddlewareAdapter(
    val analytics: GoodsAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
        GoodsDetailsEffect,
        GoodsDetailsState,
        GoodsDetailsEffect.SendVisibleItemsAnalytics>(
    effectFilter = { filterIsInstance<GoodsDetailsEffect.SendVisibleItemsAnalytics>() },
    visibleItems = { alsoBuyVisibleListingItems.fdItems },
    recommendationListId = { alsoBuyListingState.recommendationListId.orEmpty() },
    mainSku = { goodsId },
    log = { _, _, state ->
        state.alsoBuyVisibleListingItems.fdItems.keys.forEach { id ->
            state.alsoBuyListingState
                .goodsWithAnimation
                .find { it.goods.id == id }
                ?.goods
                ?.let { goods ->
                    analytics.fdViewItem(
                        itemId = goods.id,
                        itemName = goods.name,
                        itemPrice = goods.prices.cost.toString(),
                        fullItemPrice = goods.prices.costRegular?.toString(),
                        productPageSource = ProductPageSource.COMPLEMENT
                    )
                }
        }
    },
)
