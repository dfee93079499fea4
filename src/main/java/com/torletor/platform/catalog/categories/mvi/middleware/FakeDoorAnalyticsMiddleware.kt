/*
 * Listens for carousel fake-door visibility effects and sends a view-item analytics event for the
 * matching goods in the current categories state. Each effect is looked up in a state snapshot.
 * The returned flow never emits values and only runs these analytics calls while it is collected.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class FakeDoorAnalyticsMiddleware(
    private val analytics: CatalogAnalytics
) : (Flow<Any>, Flow<GoodsCategoriesState>) -> Flow<Unit> {

    override fun invoke(
        effects: Flow<Any>,
        states: Flow<GoodsCategoriesState>
    ): Flow<Unit> {
        // transformLatest cancels an earlier effect's work if a new effect arrives first, and
        // states.first() suspends until a state exists, then takes just that one snapshot.
        return effects.filterIsInstance<GoodsCategoriesEffect.SelectionCarousel.FdVisibleItem>()
            .transformLatest { effect ->
                val state = states.first()

                emitAll(
                    flow {
                        // A goodsId that is not in the carousel matches nothing, so no event is
                        // sent.
                        state.carouselSelectionState
                            .goods
                            .find { it.id == effect.goodsId }
                            ?.let { goods ->
                                analytics.fdViewItem(
                                    goods.id,
                                    goods.name,
                                    goods.prices.cost,
                                    // Regular price is reported only when it differs from the current one
                                    if (goods.prices.costRegular != goods.prices.cost) {
                                        // For example, cost 90 with costRegular 120 sends 120,
                                        // while equal prices send null.
                                        goods.prices.costRegular
                                    } else {
                                        null
                                    },
                                    CustomQtySource.SELECTION,
                                    null,
                                    null,
                                    null
                                )
                            }
                    }
                )
            }
    }
}
