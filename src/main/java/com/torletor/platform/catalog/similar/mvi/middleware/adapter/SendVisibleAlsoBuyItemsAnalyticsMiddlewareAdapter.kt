package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Reports views of the "also buy" block (state.visibleAlsoBuy.items) under listing COMPLEMENT on
 * RECOMMENDATION_PAGE, with state.mainId as selectModel. It matches the same
 * SendVisibleItemsAnalytics effect as the related-items adapter, so one effect feeds both blocks,
 * and ClearVisibleAlsoBuyItems resets only this block.
 */
class SendVisibleAlsoBuyItemsAnalyticsMiddlewareAdapter(
    val analytics: CatalogAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
        GoodsSimilarEffect,
        GoodsSimilarState,
        GoodsSimilarEffect.SendVisibleItemsAnalytics
        >(
    extractAction = { effects ->
        effects.filterIsInstance<GoodsSimilarEffect.SendVisibleItemsAnalytics>()
    },

    extractVisibleItems = { state -> state.visibleAlsoBuy.items },

    extractNotifiedItems = { _ -> null },

    emitAnalyticsFor = { data, items, pageProducts, state ->
        analytics.viewItem(
            ids = data.listIds,
            listingName = GoodsListingName.COMPLEMENT,
            models = data.noPhotoIds,
            products = pageProducts,
            pageId = GoodsListingName.RECOMMENDATION_PAGE,
            modelTypes = data.modelType,
            features = data.features,
            prices = data.itemPrice,
            itemFullPrice = data.itemFullPrice,
            selectModel = state.mainId,
        )
    },

    updateStateAfterSending = { GoodsSimilarEffect.ClearVisibleAlsoBuyItems }
)
