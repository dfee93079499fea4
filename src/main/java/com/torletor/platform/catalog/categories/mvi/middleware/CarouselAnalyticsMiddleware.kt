/*
 * Reports carousel press and show events to catalog analytics as a side effect of the effect
 * stream, and emits no effects of its own. Each carousel analytics effect takes one snapshot of
 * the current state and reports the carousel selection held there, not anything carried by the
 * effect.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.goods.analytics.GoodsListingName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class CarouselAnalyticsMiddleware(
    private val analytics: CatalogAnalytics
) : (Flow<GoodsCategoriesEffect>, Flow<GoodsCategoriesState>) -> Flow<GoodsCategoriesEffect> {

    override fun invoke(
        actions: Flow<GoodsCategoriesEffect>,
        state: Flow<GoodsCategoriesState>
    ): Flow<GoodsCategoriesEffect> {
        return actions
            .filterIsInstance<GoodsCategoriesEffect.CarouselAnalytics>()
            .flatMapLatest {
                // first() reads one state value and stops collecting, so later state changes do
                // not re-trigger the report.
                val carouselSelectionState = state.first().carouselSelectionState
                val selectionName = carouselSelectionState.categoryName.orEmpty()
                // With no selection, the event is still sent, as position 0 with an empty title.
                val selectionId = carouselSelectionState.selectionId ?: 0
                when (it) {
                    is GoodsCategoriesEffect.CarouselAnalytics.Pressed -> analytics.carouselPressed(
                        position = selectionId,
                        listingName = GoodsListingName.CATALOG_1,
                        carouselTitle = selectionName
                    )
                    is GoodsCategoriesEffect.CarouselAnalytics.Shown -> analytics.carouselShown(
                        position = selectionId,
                        listingName = GoodsListingName.CATALOG_1,
                        carouselTitle = selectionName
                    )
                }
                // Analytics only, nothing is emitted downstream
                emptyFlow<GoodsCategoriesEffect>()
            }
    }
}
