/*
 * Reports the visible related products of the similar-goods screen to catalog analytics through
 * the shared visible-items middleware. It listens for the same SendVisibleItemsAnalytics effect as
 * the also-buy adapter, but reads items from state.visibleRelated and resets them with
 * ClearVisibleRelatedItems.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Logging tags each view with the SIMILAR_PRODUCTS listing on RECOMMENDATION_PAGE and the state's
 * mainId, and ignores the log lambda's two middle arguments. The recommendation list id and source
 * are fixed constants.
 */
class SendVisibleRelatedItemsAnalyticsMiddlewareAdapter(
    val analytics: CatalogAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
        GoodsSimilarEffect,
        GoodsSimilarState,
        GoodsSimilarEffect.SendVisibleItemsAnalytics
        >(
    effectFilter = { effects ->
        effects.filterIsInstance<GoodsSimilarEffect.SendVisibleItemsAnalytics>()
    },

    visibleItems = { state -> state.visibleRelated.items },

    recommendationListId = { "" },

    source = { 0 },

    log = { data, _, _, state ->
        analytics.viewItem(
            data.listIds,
            GoodsListingName.SIMILAR_PRODUCTS,
            data.noPhotoIds,
            null,
            GoodsListingName.RECOMMENDATION_PAGE,
            data.modelType,
            data.features,
            data.itemPrice,
            data.itemFullPrice,
            state.mainId,
        )
    },

    clearEffect = { GoodsSimilarEffect.ClearVisibleRelatedItems }
)
