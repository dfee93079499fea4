/*
 * Configures the shared visible-items analytics middleware for the recommendation block of the
 * goods listing. It picks SendVisibleItemsAnalytics effects out of the effect flow and reads the
 * visible recommendation items and recommendation id from state. It then reports them through
 * CatalogAnalytics.viewItem as a RECOMMENDATION listing inside CATALOG, and supplies
 * ClearVisibleItemsRecommendation as the effect that clears them.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * A null recommendationId in state is read as an empty string, and log turns an empty id back into
 * null with ifEmpty before calling viewItem, so an empty id is never reported. The source lambda
 * is the constant 0.
 */
class SendVisibleItemsRecommendationAnalyticsMiddlewareAdapter(
    val analytics: CatalogAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.SendVisibleItemsAnalytics>(
    effectFilter = { effects ->
        effects.filterIsInstance<GoodsListingEffect.SendVisibleItemsAnalytics>()
    },
    visibleItems = { state ->
        state.visibleItemsRecommendation.items
    },
    recommendationListId = { state ->
        state.goodsItemsState.recommendationId.orEmpty()
    },
    source = { 0 },
    log = { effectData, _, recommendedListId, _ ->
        analytics.viewItem(
            listIds = effectData.listIds,
            listingName = GoodsListingName.RECOMMENDATION,
            noPhotoIds = effectData.noPhotoIds,
            recommendationId = recommendedListId.ifEmpty { null },
            additionalListingName = GoodsListingName.CATALOG,
            modelType = effectData.modelType,
            features = effectData.features,
            itemPrice = effectData.itemPrice,
            itemFullPrice = effectData.itemFullPrice
        )
    },
    clearEffect = {
        GoodsListingEffect.ClearVisibleItemsRecommendation
    }
)
