/*
 * Reports carousel impressions: each CarouselSelectionShown effect triggers one carouselShown
 * analytics call for the search listing, with the selection name and id from the current state. No
 * effects are emitted back.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.analytics.GoodsListingName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat

internal class CarouselSelectionShownMiddleware(
    private val analytics: CatalogAnalytics,
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override fun invoke(
        actions: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        return actions
            .filterIsInstance<GoodsSearchEffect.CarouselSelectionShown>()
            .flatMapConcat {
                val state = states.first()
                val carouselState = state.carouselSelectionState
                // When carouselSelectionState is null, the analytics call still goes out with
                // these fallback name and id values.
                val name = carouselState?.selectionName ?: ""
                val id = carouselState?.selectionId ?: 0
                analytics.carouselShown(
                    id,
                    GoodsListingName.SEARCH,
                    name
                )
                emptyFlow<GoodsSearchEffect>()
            }
    }
}
