/*
 * Sends one catalog analytics event each time the listing screen reports that it was opened, and
 * picks the event from the listing the screen shows. All other effects are dropped, and no effect
 * is ever emitted back.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.analytics.additional.ViewStampsItemsSource
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat

class OpenFromAnalyticsMiddleware(
    private val analytics: CatalogAnalytics,
    private val arguments: GoodsListingArguments
) : Middleware<GoodsListingEffect, GoodsListingState> {
    override fun invoke(
        effects: Flow<GoodsListingEffect>,
        state: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> {
        // flatMapConcat handles each ScreenOpened effect in the order it arrives, and the
        // analytics call runs inside the transform as that effect arrives.
        return effects
            .filterIsInstance<GoodsListingEffect.ScreenOpened>()
            .flatMapConcat {
                // The listing name comes from the constructor arguments, so every opening on one
                // instance sends the same event. Names not listed here send nothing.
                when (arguments.listingName) {
                    GoodsListingName.VIEW_ALL -> analytics.viewCustomerChoice()
                    GoodsListingName.BEST_PRICE -> analytics.viewBestPrice()
                    GoodsListingName.VIEW_EXCLUSIVE -> analytics.viewExclusiveGoods()
                    GoodsListingName.VIEW_NEW -> analytics.viewNewItems()
                    // For example, source PROFILE sends
                    // viewStampsItems(ViewStampsItemsSource.PROFILE), while any source other than
                    // PROFILE or CARD1 passes null.
                    GoodsListingName.VIEW_STAMPS_ITEMS -> analytics.viewStampsItems(
                        when (arguments.source) {
                            SearchSource.PROFILE -> ViewStampsItemsSource.PROFILE
                            SearchSource.CARD1 -> ViewStampsItemsSource.CARD1
                            else -> null
                        }
                    )
                    else -> {}
                }
                // The empty flow completes at once, so nothing is added to the effect stream.
                emptyFlow()
            }
    }

}
