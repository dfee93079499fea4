/*
 * Reports a carousel-shown analytics event for each CarouselSelectionShown effect, taking the
 * selection id and name from the first value the states flow yields at that moment. It emits no
 * further effects.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.analytics.GoodsListingName

import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat

internal class CarouselSelectionShownMiddleware(private val analytics: CatalogAnalytics) :
    Middleware<GoodsListingEffect, GoodsListingState> {
    override fun invoke(effects: Flow<GoodsListingEffect>, states: Flow<GoodsListingState>): Flow<GoodsListingEffect> =
        effects
            .filterIsInstance<GoodsListingEffect.CarouselSelectionShown>()
            .flatMapConcat {
                // Suspends until the states flow yields a value. flatMapConcat handles effects one
                // at a time, so each event reads state in order.
                val carouselSelectionState = states.first().carouselSelectionState

                val selectionId = carouselSelectionState?.selectionId ?: 0
                val selectionName = carouselSelectionState?.selectionName ?: ""

                analytics.carouselShown(selectionId, GoodsListingName.CATALOG, selectionName)

                // Returns nothing, so this middleware adds no follow-up effects.
                emptyFlow()
            }
}
