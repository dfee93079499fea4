/*
 * Turns chip analytics effects into CatalogAnalytics calls, each tagged with the SearchSource
 * given at construction. Only ChipsAnalytics effects get past the filter. Each one is reported and
 * then mapped to an empty flow, so this middleware never sends any effect back into the store.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class ChipsAnalyticsMiddleware(
    private val analytics: CatalogAnalytics,
    private val source: SearchSource
) : Middleware<GoodsListingEffect, GoodsListingState> {

    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>,
    ): Flow<Nothing> {
        return actions.filterIsInstance<GoodsListingEffect.ChipsAnalytics>()
            .flatMapLatest { action ->
                val state = states.first()
                when (action) {
                    is GoodsListingEffect.ChipsAnalytics.Pressed -> {
                        // The index is shifted by one, so the chip at index 0 is reported as
                        // position 1.
                        analytics.chipsPressed(action.index + 1, source)
                    }
                    GoodsListingEffect.ChipsAnalytics.Shown -> {
                        analytics.chipsShown(source)
                    }
                }
                // The reporting happens in the lambda itself; the empty flow only satisfies
                // flatMapLatest's need for a flow.
                emptyFlow()
            }
    }
}
