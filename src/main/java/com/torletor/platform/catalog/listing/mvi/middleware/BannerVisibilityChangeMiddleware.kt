/*
 * Sends a banner-shown analytics event for each visible-banner-changed effect, passing the
 * effect's seven banner fields in order. Other effect types are filtered out, and the state flow
 * is never read. The result goes through emptyFlatMap rather than returning the effects directly.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class BannerVisibilityChangeMiddleware(
    private val catalogAnalytics: CatalogAnalytics,
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>,
    ): Flow<GoodsListingEffect> {
        // The analytics call sits in onEach, so it runs only while the returned flow is being
        // collected, once for each matching effect.
        return actions
            .filterIsInstance<GoodsListingEffect.Banner.VisibleBannerChanged>()
            .onEach { action ->
                catalogAnalytics.bannerShown(
                    action.bannerId,
                    action.bannerPlace,
                    action.bannerName,
                    action.bannerNumber,
                    action.bannerLine,
                    action.bannerSource,
                    action.bannerTypeId,
                )
            }
            .emptyFlatMap()
    }
}
