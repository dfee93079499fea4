package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Listens for the same SendVisibleItemsAnalytics effect as the recommendation adapter but reads
 * visibleSelectionsItems. The ids are swapped relative to that adapter: recommendationListId comes
 * from the screen arguments, while the state-derived id goes out as selectionId. That id is null
 * when carouselSelectionState is absent.
 */
class SendVisibleSelectionItemsAnalyticsMiddlewareAdapter(
    val analytics: CatalogAnalytics,
    arguments: GoodsListingArguments
) : SendVisibleItemsAnalyticsMiddleware.Adapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.SendVisibleItemsAnalytics>(
    filterEffects = { effects ->
        effects.filterIsInstance<GoodsListingEffect.SendVisibleItemsAnalytics>()
    },
    getItems = { state ->
        state.visibleSelectionsItems.items
    },
    getRecommendedListId = { state ->
        state.carouselSelectionState?.recommendationId
    },
    sendViewItemListEvent = { effectData, _, recommendedListId, _ ->
        analytics.viewItem(
            listIds = effectData.listIds,
            listType = GoodsListingName.SELECTION,
            noPhoto = effectData.noPhotoIds,
            recommendationListId = arguments.recommendationListId,
            screen = GoodsListingName.CATALOG,
            modelType = effectData.modelType,
            features = effectData.features,
            itemPrice = effectData.itemPrice,
            itemFullPrice = effectData.itemFullPrice,
            selectionId = recommendedListId
        )
    },
    clearAnalyticsInfo = {
        GoodsListingEffect.ClearVisibleSelectionItems
    }
)
