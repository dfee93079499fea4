/*
 * Connects the search screen's selection carousel to the shared visible-items analytics middleware
 * by passing lambdas to its adapter. One lambda keeps only the selection analytics effect from the
 * effect flow, and others read the visible selection items and the carousel recommendation id from
 * state. log reports the view to CatalogAnalytics under SELECTION, with SEARCH as the additional
 * listing name.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import kotlinx.coroutines.flow.filterIsInstance
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware

/**
 * A null carouselSelectionState or id becomes an empty string, which log turns back into null, so
 * only a non-empty id is sent as overrideRecommendationId next to the fixed id from the arguments.
 * For example, "" gives null and "r1" gives "r1". source is always 0, and clearEffect yields
 * ClearVisibleSelectionsItems.
 */
class SendVisibleSelectionsItemsAnalyticsMiddlewareAdapter(
    private val analytics: CatalogAnalytics,
    arguments: GoodsSearchArguments
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
        GoodsSearchEffect,
        GoodsSearchState,
        GoodsSearchEffect.SendVisibleItemsAnalytics>(
    effectFilter = { it.filterIsInstance<GoodsSearchEffect.SendVisibleItemsAnalytics>() },
    visibleItems = { state -> state.visibleSelectionItems.items },
    recommendationListId = { state -> state.carouselSelectionState?.recommendationId.orEmpty() },
    source = { 0 },
    log = { data, _, recommendationId, _ ->
        analytics.viewItem(
            listIds = data.listIds,
            listingName = GoodsListingName.SELECTION,
            noPhotoIds = data.noPhotoIds,
            recommendationId = arguments.recommendationListId,
            additionalListingName = GoodsListingName.SEARCH,
            modelType = data.modelType,
            features = data.features,
            itemPrice = data.itemPrice,
            itemFullPrice = data.itemFullPrice,
            overrideRecommendationId = recommendationId.ifEmpty { null }
        )
    },
    clearEffect = { GoodsSearchEffect.ClearVisibleSelectionsItems }
)
