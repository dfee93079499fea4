/*
 * Turns each FakeDoorPressed effect into an add-to-cart analytics event plus navigation to the
 * fake door overlay. Per press it reads one state snapshot, picks the carousel source from the
 * current tab, looks the goods up in that tab's list, logs analytics if found and then emits
 * ToFakeDoorOverlay. flatMapLatest cancels an unfinished press when a newer one arrives.
 */
package com.torletor.platform.catalog.similar.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.similar.mvi.CurrentTab
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class FakeDoorMiddleware(
    private val analytics: CatalogAnalytics,
) : Middleware<GoodsSimilarEffect, GoodsSimilarState> {
    override fun invoke(
        actions: Flow<GoodsSimilarEffect>,
        states: Flow<GoodsSimilarState>,
    ): Flow<GoodsSimilarEffect> {
        return actions.filterIsInstance<GoodsSimilarEffect.FakeDoorPressed>()
            .flatMapLatest { effect ->
                flow {
                    // first() suspends until a state is available and takes only that snapshot, so
                    // later state changes are not seen by this press.
                    val currentState = states.first()
                    // Every tab other than RELATED is treated as the also-buy tab, for both source
                    // and item lookup.
                    val isRelatedTab = currentState.currentTab == CurrentTab.RELATED
                    val source =
                        when {
                            isRelatedTab ->
                                CustomQtySource.SIMILAR_PRODUCTS_CAROUSEL
                            else ->
                                CustomQtySource.COMPLEMENT_CAROUSEL
                        }
                    // Null when the list is null or lacks the pressed id; analytics is then
                    // skipped.
                    val item =
                        when {
                            isRelatedTab ->
                                currentState.goodsRelatedItemsState.items
                                    ?.find { goods -> goods.goods.id == effect.goodsId }
                                    ?.goods

                            else ->
                                currentState.goodsAlsoBuyItemsState.items
                                    ?.find { goods -> goods.goods.id == effect.goodsId }
                                    ?.goods
                        }
                    item?.let {
                        // Regular price is sent only when it differs from cost: cost 90, regular
                        // 120 sends 120; equal prices send null.
                        analytics.fdAddToCart(
                            it.id,
                            it.name,
                            it.prices.cost,
                            it.prices.costRegular.takeIf { regular -> regular != it.prices.cost },
                            source,
                            null,
                            null,
                            null,
                        )
                    }
                    // Emitted whether or not the item was found.
                    emit(
                        GoodsSimilarEffect.Navigation.ToFakeDoorOverlay(
                            effect.goodsId,
                            source,
                        ),
                    )
                }
            }
    }
}
