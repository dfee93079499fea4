package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware

/**
 * Reports views of suggestion items as a SEARCH-to-SEARCH_POPULAR listing, passing the current
 * search text as searchType. No recommendationId lambda is given, so the middleware's default
 * applies and invoke ignores that argument. Only SuggestionsGoods.SendVisibleItemsAnalytics
 * effects pass the filter, so selection effects are not handled here.
 */
class SendVisibleSuggestionsItemsAnalyticsMiddlewareAdapter(
    private val analytics: CatalogAnalytics,
    arguments: GoodsSearchArguments
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
        GoodsSearchEffect,
        GoodsSearchState,
        GoodsSearchEffect.SuggestionsGoods.SendVisibleItemsAnalytics>(
    effectFilter = { it.filterIsInstance<GoodsSearchEffect.SuggestionsGoods.SendVisibleItemsAnalytics>() },
    items = { state -> state.visibleSuggestionsItems.items },
    invoke = { data, _, _, state ->
        analytics.viewItem(
            listIds = data.listIds,
            listingFrom = GoodsListingName.SEARCH,
            goodsWithoutPhoto = data.noPhotoIds,
            recommendationListId = arguments.recommendationListId,
            listingTo = GoodsListingName.SEARCH_POPULAR,
            views = data.modelType,
            taps = data.features,
            price = data.itemPrice,
            fullPrice = data.itemFullPrice,
            searchType = state.searchText
        )
    },
    clearEffect = { GoodsSearchEffect.SuggestionsGoods.ClearVisibleItems }
)
