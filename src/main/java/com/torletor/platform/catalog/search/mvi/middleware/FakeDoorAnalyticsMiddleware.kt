/*
 * Sends a view-item analytics event when a fake-door goods card becomes visible in search
 * suggestions, search items or a selection carousel. Effects are filtered down to the three
 * visibility effects. For each one, the first state the states flow emits is read, and the goods
 * is looked up in recommendations, then selection, then search results. Price and source data are
 * then sent to analytics. The flow never emits values and exists only for this side effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class FakeDoorAnalyticsMiddleware(private val analytics: CatalogAnalytics) :
    (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<Unit> {
    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>,
    ): Flow<Unit> {
        // flatMapLatest cancels a block still waiting on states.first() once a newer visibility
        // effect arrives, so that earlier effect goes unreported.
        return effects
            .filter {
                it is GoodsSearchEffect.SuggestionsGoods.FdGoodsVisible ||
                    it is GoodsSearchEffect.Items.FdGoodsVisible ||
                    it is GoodsSearchEffect.Items.FdGoodsSelectionVisible
            }
            .flatMapLatest { effect ->
                val state = states.first()
                val goodsId = when (effect) {
                    is GoodsSearchEffect.SuggestionsGoods.FdGoodsVisible -> effect.goodsId
                    is GoodsSearchEffect.Items.FdGoodsVisible -> effect.goodsId
                    is GoodsSearchEffect.Items.FdGoodsSelectionVisible -> effect.goodsId
                    else -> ""
                }

                val carouselRecommendations = state.listingRecommendationsState
                val carouselSelection = state.carouselSelectionState

                // The source depends on which list the goods were shown in
                val customQtySource = when {
                    // Recommendations take priority, so goods found in both lists are tagged
                    // PRODUCT_RECOMMEND_SEARCH. Goods in neither list, such as those only in
                    // search results, fall back to SEARCH.
                    carouselRecommendations.goods.find { it.goods.id == goodsId } != null ->
                        CustomQtySource.PRODUCT_RECOMMEND_SEARCH
                    carouselSelection?.goods?.find { it.goods.id == goodsId } != null ->
                        CustomQtySource.SELECTION
                    else -> CustomQtySource.SEARCH
                }

                // The lookup order matches the source choice. If the id is in none of the three
                // lists, goods is null and no event is sent.
                val goods = carouselRecommendations.goods.find { it.goods.id == goodsId }?.goods
                    ?: carouselSelection?.goods?.find { it.goods.id == goodsId }?.goods
                    ?: state.goodsItemsState.items?.find { it.goods.id == goodsId }?.goods

                goods?.let { item ->
                    val costRegular = item.prices.costRegular
                    val cost = item.prices.cost
                    // The regular price goes only when it differs from cost: cost 90 with regular
                    // 100 sends 100, while equal prices send null. Search text goes only for the
                    // SEARCH source.
                    analytics.fdViewItem(
                        item.id,
                        item.name,
                        cost,
                        costRegular.takeIf { it != cost },
                        customQtySource,
                        null,
                        null,
                        state.searchText
                            .takeIf { customQtySource == CustomQtySource.SEARCH },
                    )
                }
                emptyFlow<Unit>()
            }
    }
}
