/*
 * Reacts to out-of-stock effects by reading the screen state once, logging an analytics event when
 * the page's goods have the isFd flag set, and routing to the all-related-goods screen for the
 * clicked id. Nothing is emitted back into the action stream, so navigation and analytics are the
 * only results.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Middleware navigating to Out of Stock (Similar Products) screen.
 */
internal class ToOutOfStockMiddleware(
    private val goodsAnalytics: GoodsAnalytics,
    private val router: Router
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(actions: Flow<Any>, states: Flow<Any>): Flow<Any> =
        actions.filterIsInstance<GoodsDetailsEffect.ToOutOfStock>().flatMapLatest {
            // Suspends until states emits and takes that first value; the cast throws
            // ClassCastException if it is not a GoodsDetailsState.
            val state = states.first() as GoodsDetailsState
            val clickedGoodsId = it.goodsId

            if (state.goods.isFd) {
                goodsAnalytics.fdSimilarPressed(
                    goodsId = clickedGoodsId,
                    source = when {
                        // Branches are checked in order: a clicked id equal to the page's goodsId
                        // gives PRODUCT_PAGE even if it is also in the related list, and ids found
                        // in neither place count as COMPLEMENT.
                        state.goodsId == clickedGoodsId -> CustomQtySource.PRODUCT_PAGE
                        state.relatedGoodsState.goodsWithAnimation.any { g -> g.goods.id == clickedGoodsId } ->
                            CustomQtySource.SIMILAR_PRODUCTS
                        else -> CustomQtySource.COMPLEMENT
                    }
                )
            }

            router.navigate(
                GoodsNavigationCommand.ViewAllRelatedGoods(
                    appBarText = it.fromScreen,
                    goodsId = clickedGoodsId
                )
            )

            emptyFlow()
        }
}
