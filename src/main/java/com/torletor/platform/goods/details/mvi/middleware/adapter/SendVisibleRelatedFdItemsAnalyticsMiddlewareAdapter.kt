/*
 * Adapts the generic visible-items analytics middleware to the related Fd items on the goods
 * details screen, using lambdas that read its effects and state. It reacts only to
 * SendVisibleItemsAnalytics effects and takes the visible items from relatedVisibleItems.fdItems.
 * It also supplies goodsId as the main SKU and a recommendation list id passed through orEmpty.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.details.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The log lambda ignores its first two arguments. It matches each fdItems key against
 * relatedGoodsState.goodsWithAnimation by goods id and silently skips any key without a match. For
 * example, with keys 1 and 2 but only goods 1 listed, fdViewItem runs once. A null regular price
 * stays null, and the source is always SIMILAR_PRODUCTS.
 */
internal class SendVisibleRelatedFdItemsAnalyticsMiddlewareAdapter(
    private val analytics: GoodsAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
    GoodsDetailsEffect,
    GoodsDetailsState,
    GoodsDetailsEffect.SendVisibleItemsAnalytics
    >(
    effectFilter = { filterIsInstance<GoodsDetailsEffect.SendVisibleItemsAnalytics>() },
    visibleItems = { relatedVisibleItems.fdItems },
    recommendationListId = { relatedGoodsState.recommendationListId.orEmpty() },
    mainSku = { goodsId },
    log = { _, _, state ->
        state.relatedVisibleItems.fdItems.keys.forEach { id ->
            state.relatedGoodsState
                .goodsWithAnimation
                .find { it.goods.id == id }
                ?.goods
                ?.let { goods ->
                    analytics.fdViewItem(
                        itemId = goods.id,
                        itemName = goods.name,
                        itemPrice = goods.prices.cost.toString(),
                        fullItemPrice = goods.prices.costRegular?.toString(),
                        productPageSource = ProductPageSource.SIMILAR_PRODUCTS
                    )
                }
        }
    },
)
