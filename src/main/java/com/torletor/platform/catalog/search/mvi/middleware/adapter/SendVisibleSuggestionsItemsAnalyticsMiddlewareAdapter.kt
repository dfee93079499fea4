/*
 * Connects the search screen's suggested goods to the shared visible-items analytics middleware
 * with the same adapter lambdas as the selections adapter. Here they read visibleSuggestionsItems
 * and report the view under SEARCH, with SEARCH_POPULAR as the additional listing name and the
 * current search text attached.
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
 * recommendationListId is always an empty string and log ignores it, so no override id is sent and
 * the recommendation id comes only from the screen arguments. searchRequest is taken from the
 * state passed to log, source is fixed at 0, and clearEffect always yields
 * SuggestionsGoods.ClearVisibleItems.
 */
class SendVisibleSuggestionsItemsAnalyticsMiddlewareAdapter(
    private val analytics: CatalogAnalytics,
    arguments: GoodsSearchArguments
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
        GoodsSearchEffect,
        GoodsSearchState,
        GoodsSearchEffect.SuggestionsGoods.SendVisibleItemsAnalytics>(
    effectFilter = { it.filterIsInstance<GoodsSearchEffect.SuggestionsGoods.SendVisibleItemsAnalytics>() },
    visibleItems = { state -> state.visibleSuggestionsItems.items },
    recommendationListId = { "" },
    source = { 0 },
    log = { data, _, _, state ->
        analytics.viewItem(
            listIds = data.listIds,
            listingName = GoodsListingName.SEARCH,
            noPhotoIds = data.noPhotoIds,
            recommendationId = arguments.recommendationListId,
            additionalListingName = GoodsListingName.SEARCH_POPULAR,
            modelType = data.modelType,
            features = data.features,
            itemPrice = data.itemPrice,
            itemFullPrice = data.itemFullPrice,
            searchRequest = state.searchText
        )
    },
    clearEffect = { GoodsSearchEffect.SuggestionsGoods.ClearVisibleItems }
)
