/*
 * Configures the same middleware for the carousel selection block. It filters
 * SendVisibleItemsAnalytics effects and reads visibleSelectionsItems and the carousel's
 * recommendation id from state. It logs them as a SELECTION listing inside CATALOG and returns
 * ClearVisibleSelectionItems as the clear effect.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Two ids reach viewItem: recommendationId always comes from the screen arguments, while the id
 * read from state goes to overrideRecommendationId. When carouselSelectionState is null, the id
 * becomes an empty string and then a null override. The source lambda is the constant 0.
 */
class SendVisibleSelectionItemsAnalyticsMiddlewareAdapter(
    val analytics: CatalogAnalytics,
    arguments: GoodsListingArguments
) : SendVisibleItemsAnalyticsMiddleware.Adapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.SendVisibleItemsAnalytics>(
    effectFilter = { effects ->
        effects.filterIsInstance<GoodsListingEffect.SendVisibleItemsAnalytics>()
    },
    visibleItems = { state ->
        state.visibleSelectionsItems.items
    },
    recommendationListId = { state ->
        state.carouselSelectionState?.recommendationId.orEmpty()
    },
    source = { 0 },
    log = { effectData, _, recommendedListId, _ ->
        analytics.viewItem(
            listIds = effectData.listIds,
            listingName = GoodsListingName.SELECTION,
            noPhotoIds = effectData.noPhotoIds,
            recommendationId = arguments.recommendationListId,
            additionalListingName = GoodsListingName.CATALOG,
            modelType = effectData.modelType,
            features = effectData.features,
            itemPrice = effectData.itemPrice,
            itemFullPrice = effectData.itemFullPrice,
            overrideRecommendationId = recommendedListId.ifEmpty { null }
        )
    },
    clearEffect = {
        GoodsListingEffect.ClearVisibleSelectionItems
    }
)
