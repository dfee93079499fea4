package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.details.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Sends a view event for each also-buy listing item visible on the goods details page, tagged as a
 * complement source; the effect, id selectors and delegate are passed to the generic adapter.
 */
class SendVisibleAlsoBuyFdListingItemsAnalyticsMiddlewareAdapter(
    val analytics: GoodsAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
        GoodsDetailsEffect,
        GoodsDetailsState,
        GoodsDetailsEffect.SendVisibleItemsAnalytics>(
    filterEffect = {
        filterIsInstance()
    },
    visibleItemsSelector = {
        it.alsoBuyVisibleListingItems.fdItems
    },
    listIdSelector = {
        it.alsoBuyListingState.recommendationListId
    },
    goodsIdSelector = {
        it.goodsId
    },
    analyticsDelegate = { _, _, _, state ->
        state.alsoBuyVisibleListingItems.fdItems.keys.forEach { goodsId ->
            val goodsWithAnimation = state.alsoBuyListingState.goodsWithAnimation.find { it.goods.id == goodsId }
            // A visible id with no matching goods in the listing state is skipped without an
            // event.
            goodsWithAnimation?.goods?.let { goods ->
                with(goods) {
                    // costRegular stays null when absent, rather than becoming the text "null".
                    analytics.fdViewItem(
                        goodsId = id,
                        goodsName = name,
                        goodsCost = prices.cost.toString(),
                        goodsRegularCost = prices.costRegular?.toString(),
                        source = ProductPageSource.COMPLEMENT
                    )
                }
            }
        }
    },
    { }
)
