/*
 * Turns each fake-door press into a navigation effect to the fake-door overlay, first reporting an
 * add-to-cart analytics event when the pressed goods appears in the current carousel selection.
 * Each press takes the first state the states flow then yields and builds a one-shot inner flow,
 * and flatMapLatest cancels that flow if a newer press arrives.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Fake-door handler: fires analytics for the tapped product,
 * then requests the fake-door overlay navigation.
 */
class FakeDoorMiddleware(
    private val analytics: CatalogAnalytics,
) : (
    Flow<GoodsCategoriesEffect>,
    Flow<GoodsCategoriesState>,
) -> Flow<GoodsCategoriesEffect> {

    /**
     * Covers the opt-in warning for flatMapLatest.
     */
    @Suppress("OPT_IN_USAGE")
    override fun invoke(
        actions: Flow<GoodsCategoriesEffect>,
        states: Flow<GoodsCategoriesState>,
    ): Flow<GoodsCategoriesEffect> =
        actions
            .filterIsInstance<GoodsCategoriesEffect.FakeDoorPressed>()
            .flatMapLatest { effect ->
                val state = states.first()
                flow {
                    // The regular price is sent only when it differs from cost: cost 90, regular
                    // 100 sends 100, while 100 and 100 sends null.
                    state.carouselSelectionState.goods
                        .find { it.id == effect.goodsId }
                        ?.let { goods ->
                            analytics.fdAddToCart(
                                goods.id,
                                goods.name,
                                goods.prices.cost,
                                goods.prices.costRegular.takeIf { it != goods.prices.cost },
                                CustomQtySource.SELECTION,
                                null,
                                null,
                                null,
                            )
                        }
                    // Emitted even when no goods matched, so navigation never depends on the
                    // analytics lookup.
                    emit(GoodsCategoriesEffect.Navigation.ToFakeDoorOverlay(effect.goodsId))
                }
            }
}
