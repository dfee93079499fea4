/*
 * On each lifecycle change effect, checks at resume whether the goods id stored as last added in
 * the recommendations state is still in the cart cache, and if not emits an effect hiding the
 * recommendations carousel; other lifecycle states emit nothing.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class LifecycleObserverMiddleware(
    private val goodsCategoriesDataSource: GoodsCategoriesDataSource,
    private val cartCache: CartCache
) : Middleware<GoodsSearchEffect, GoodsSearchState> {

    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        // flatMapLatest cancels a check still running when a newer lifecycle effect arrives, so
        // only the latest one can emit.
        return effects.filterIsInstance<GoodsSearchEffect.OnLifecycleChanged>()
            .flatMapLatest { effect ->
                flow {
                    // Takes only the current state snapshot, then stops collecting states.
                    val state = states.first()
                    if (effect.lifecycleState == LifecycleState.RESUMED) {
                        val lastGoodId = state.listingRecommendationsState.lastAddedGoodsId
                        // A null cart list and an id absent from it both leave lastGoods null, so
                        // either case hides the carousel.
                        val lastGoods = cartCache.getGoods()?.firstOrNull { it.id == lastGoodId }
                        if (lastGoods == null) {
                            emit(GoodsSearchEffect.RecommendationsCarousel.Hide)
                        }
                    }
                }
            }
    }


}
