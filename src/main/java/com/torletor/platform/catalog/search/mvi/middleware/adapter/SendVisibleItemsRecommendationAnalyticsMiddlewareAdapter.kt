/*
 * Sets up the shared visible-items analytics middleware for the recommendation block in goods
 * search. It keeps only GoodsSearchEffect.SendVisibleItemsAnalytics effects, reads the visible
 * recommendation items from state, and reports them through CatalogAnalytics.viewItem as a
 * RECOMMENDATION listing shown inside SEARCH. The clear effect it supplies is
 * ClearVisibleItemsRecommendation.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * When selectionId is null, the list id becomes an empty string. An empty taskId is sent as a null
 * recommendationId. Source is always 0, and log ignores its second and fourth arguments.
 */
class SendVisibleItemsRecommendationAnalyticsMiddlewareAdapter(
    private val analytics: CatalogAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.SendVisibleItemsAnalytics>(
    effectFilter = { effects -> effects.filterIsInstance<GoodsSearchEffect.SendVisibleItemsAnalytics>() },
    visibleItems = { state -> state.visibleItemsRecommendation.items },
    recommendationListId = { state -> state.listingRecommendationsState.selectionId?.toString().orEmpty() },
    source = { 0 },
    log = { items, _, taskId, _ ->
        analytics.viewItem(
            listIds = items.listIds,
            listingName = GoodsListingName.RECOMMENDATION,
            noPhotoIds = items.noPhotoIds,
            recommendationId = taskId.ifEmpty { null },
            additionalListingName = GoodsListingName.SEARCH,
            features = items.features,
            modelType = items.modelType,
            itemPrice = items.itemPrice,
            itemFullPrice = items.itemFullPrice
        )
    },
    clearEffect = {
        GoodsSearchEffect.ClearVisibleItemsRecommendation
    }
)
