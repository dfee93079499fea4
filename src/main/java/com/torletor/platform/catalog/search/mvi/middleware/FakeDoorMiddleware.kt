/*
 * Turns each fake-door press into an analytics event and a navigation effect to the fake-door
 * overlay. For each press it takes the first value from the states flow. It looks for the pressed
 * goods in listing recommendations, then the carousel selection, then search results, and picks
 * the quantity source from the same order. Because of transformLatest, a newer press cancels an
 * earlier press's unfinished work.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Only FakeDoorPressed effects yield output; all other effects are dropped.
 */
class FakeDoorMiddleware(
    private val analytics: CatalogAnalytics
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override operator fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>,
    ): Flow<GoodsSearchEffect> =
        effects.filterIsInstance<GoodsSearchEffect.FakeDoorPressed>()
            .transformLatest { effect ->
                val state = states.first()
                emitAll(flow {
                    val goodsId = effect.goodsId
                    val listingRecommendationsState = state.listingRecommendationsState
                    val carouselSelectionState = state.carouselSelectionState
                    val productRecommendations =
                        listingRecommendationsState.goods.find { it.goods.id == goodsId }
                    val selection =
                        carouselSelectionState?.goods?.find { it.goods.id == goodsId }
                    // Recommendations are checked before the selection, so an id found in both
                    // lists gives PRODUCT_RECOMMEND_SEARCH.
                    val customQtySource = when {
                        productRecommendations != null -> CustomQtySource.PRODUCT_RECOMMEND_SEARCH
                        selection != null -> CustomQtySource.SELECTION
                        else -> CustomQtySource.SEARCH
                    }
                    // Null when the id is in none of the three lists; then analytics is skipped
                    // but navigation still happens.
                    val goods = productRecommendations?.goods
                        ?: selection?.goods
                        ?: state.goodsItemsState.items
                            ?.find { it.goods.id == goodsId }
                            ?.goods
                    goods?.let {
                        with(it) {
                            // The regular price goes only when it differs from cost: for cost 100
                            // and regular 120, 120 is sent; for 100 and 100, null is sent. Search
                            // text goes only for the SEARCH source.
                            analytics.fdAddToCart(
                                id,
                                name,
                                prices.cost,
                                prices.costRegular
                                    .takeIf { regular -> regular != prices.cost },
                                customQtySource,
                                null,
                                null,
                                if (customQtySource == CustomQtySource.SEARCH)
                                    state.searchText
                                else
                                    null
                            )
                        }
                    }
                    // Emitted whether or not the goods were found.
                    emit(
                        GoodsSearchEffect.Navigate.ToFakeDoorOverlay(
                            goodsId = goodsId,
                            source = customQtySource
                        )
                    )
                })
            }
}
