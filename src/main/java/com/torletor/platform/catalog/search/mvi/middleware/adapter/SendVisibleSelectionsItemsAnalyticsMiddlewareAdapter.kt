package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware

/**
 * Reports views of selection items on the search screen as a SELECTION-to-SEARCH listing. Only
 * SendVisibleItemsAnalytics effects are handled. recommendationId comes from
 * carouselSelectionState and is null while that state is absent. The clear effect is the
 * selections one, distinct from the suggestions adapter's.
 */
class SendVisibleSelectionsItemsAnalyticsMiddlewareAdapter(
    private val analytics: CatalogAnalytics,
    arguments: GoodsSearchArguments
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
        GoodsSearchEffect,
        GoodsSearchState,
        GoodsSearchEffect.SendVisibleItemsAnalytics>(
    effectFilter = { it.filterIsInstance<GoodsSearchEffect.SendVisibleItemsAnalytics>() },
    items = { state -> state.visibleSelectionItems.items },
    recommendationId = { state -> state.carouselSelectionState?.recommendationId },
    invoke = { data, _, recommendationId, _ ->
        analytics.viewItem(
            listIds = data.listIds,
            listingFrom = GoodsListingName.SELECTION,
            goodsWithoutPhoto = data.noPhotoIds,
            recommendationListId = arguments.recommendationListId,
            listingTo = GoodsListingName.SEARCH,
            views = data.modelType,
            taps = data.features,
            price = data.itemPrice,
            fullPrice = data.itemFullPrice,
            recommendationId = recommendationId
        )
    },
    clearEffect = { GoodsSearchEffect.ClearVisibleSelectionsItems }
)
