/*
 * Turns each fake-door "goods visible" effect into an analytics view event for that product and
 * emits no effects back. For each such effect it reads one state snapshot, uses the current tab to
 * choose both the carousel source and which item list to search, and reports the matching goods if
 * any.
 */
package com.torletor.platform.catalog.similar.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.similar.mvi.CurrentTab
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal class FakeDoorAnalyticsMiddleware(
    private val analytics: CatalogAnalytics,
) : (Flow<GoodsSimilarEffect>, Flow<GoodsSimilarState>) -> Flow<GoodsSimilarEffect> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<GoodsSimilarEffect>,
        states: Flow<GoodsSimilarState>,
    ): Flow<GoodsSimilarEffect> =
        effects
            .filterIsInstance<GoodsSimilarEffect.Items.FdGoodsVisible>()
            .flatMapLatest {
                // Takes the first state value as a snapshot; if another visible effect arrives
                // before this returns, flatMapLatest cancels this block and the earlier effect
                // goes unreported.
                val state = states.first()
                val customQtySource =
                    when (state.currentTab) {
                        // Only the RELATED tab counts as the similar-products carousel; every
                        // other tab is reported as the complement carousel.
                        CurrentTab.RELATED -> CustomQtySource.SIMILAR_PRODUCTS_CAROUSEL
                        else -> CustomQtySource.COMPLEMENT_CAROUSEL
                    }
                val goods =
                    when (state.currentTab) {
                        // A null list or no id match leaves goods null, so nothing is reported.
                        CurrentTab.RELATED ->
                            state.goodsRelatedItemsState.items
                                ?.find { gWithA -> gWithA.goods.id == it.goodsId }
                                ?.goods
                        else ->
                            state.goodsAlsoBuyItemsState.items
                                ?.find { gWithA -> gWithA.goods.id == it.goodsId }
                                ?.goods
                    }
                goods?.let { g ->
                    analytics.fdViewItem(
                        g.id,
                        g.name,
                        g.prices.cost,
                        g.prices.costRegular.takeIf { it != g.prices.cost },
                        customQtySource,
                        null,
                        null,
                        null,
                    )
                }
                // Only reports analytics; emits no effects.
                emptyFlow<GoodsSimilarEffect>()
            }
}
