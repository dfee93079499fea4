/*
 * Sets up the same visible-items analytics middleware for the recently seen goods block in search.
 * It keeps only SuggestionsGoods.SendVisibleItemsAnalytics effects and reads the items from
 * state.visibleItemsSeenBefore. It reports them as a RECENTLY_SEEN listing within SEARCH, and then
 * fires recentlySeenShown. The filtered effect belongs to SuggestionsGoods, but the clear effect
 * comes from the SeenBefore family.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The list id is always empty here and taskId is ignored. The recommendationId comes from
 * arguments.recommendationListId, which the log lambda captures when the object is built, so every
 * report uses that one value.
 */
class SendVisibleSeenBeforeItemsAnalyticsMiddlewareAdapter(
    private val analytics: CatalogAnalytics,
    arguments: GoodsSearchArguments
) : SendVisibleItemsAnalyticsMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.SuggestionsGoods.SendVisibleItemsAnalytics>(
    effectFilter = { effects -> effects.filterIsInstance<GoodsSearchEffect.SuggestionsGoods.SendVisibleItemsAnalytics>() },
    visibleItems = { state -> state.visibleItemsSeenBefore.items },
    recommendationListId = { "" },
    source = { 0 },
    log = { items, _, _, _ ->
        analytics.viewItem(
            listIds = items.listIds,
            listingName = GoodsListingName.RECENTLY_SEEN,
            noPhotoIds = items.noPhotoIds,
            recommendationId = arguments.recommendationListId,
            additionalListingName = GoodsListingName.SEARCH,
            features = items.features,
            modelType = items.modelType,
            itemPrice = items.itemPrice,
            itemFullPrice = items.itemFullPrice
        )
        analytics.recentlySeenShown()
    },
    clearEffect = {
        GoodsSearchEffect.SeenBefore.ClearVisibleItems
    }
)
