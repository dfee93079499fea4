/*
 * Configures the shared visible-items analytics middleware for the categories screen's selection
 * carousel. It supplies which effects trigger it, where the visible items come from, how the data
 * is logged and which effect clears them.
 */
package com.torletor.platform.catalog.categories.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

class SendVisibleCarouselSelectionsItemsAnalyticsMiddlewareAdapter(
    private val analytics: CatalogAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<GoodsCategoriesEffect, GoodsCategoriesState,
        GoodsCategoriesEffect.SendVisibleItemsAnalytics>(
    effectFilter = { actions -> actions.filterIsInstance() },
    visibleItems = { state -> state.visibleSelectionItems.items },
    recommendationListId = { "" },
    source = { 0 },
    log = { data, _, _, _ ->
        with(data) {
            // Reports the SELECTION listing name together with CATALOG_1, and the fourth argument
            // is always null; the log lambda's other parameters are ignored.
            analytics.viewItem(
                listIds,
                GoodsListingName.SELECTION,
                noPhotoIds,
                null,
                GoodsListingName.CATALOG_1,
                modelType,
                features,
                itemPrice,
                itemFullPrice
            )
        }
    },
    clearEffect = { GoodsCategoriesEffect.ClearVisibleSelectionsItems },
)
