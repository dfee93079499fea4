/*
 * Sends related-goods analytics the first time a GoodsVisible effect arrives. Filtered effects are
 * processed one at a time; the first takes a single state snapshot, sends two analytics events,
 * then sets a flag so later ones are ignored.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.cart.entity.analytics.CarouselType
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.CarouselGoodsType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat

internal class RelatedAnalyticsMiddleware(
    private val analytics: GoodsAnalytics
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<Nothing?> {

    /**
     * Never reset, so only a new instance reports again.
     */
    private var hasLoggedRelated = false

    override fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<Nothing?> = actions.filterIsInstance<GoodsDetailsEffect.RelatedGoods.GoodsVisible>()
        .flatMapConcat {
            // Related goods analytics is reported only once per middleware instance
            if (!hasLoggedRelated) {
                hasLoggedRelated = true

                // Suspends until the state flow emits, then uses that one snapshot for the goods
                // id and recommendation list id.
                val state = states.first()
                val id = state.goodsId
                analytics.productRecommendShown(CarouselGoodsType.RELATED, id)
                analytics.viewRecommendation(
                    state.relatedGoodsState.recommendationListId,
                    CarouselType.SIMILAR_PRODUCTS,
                    state.goodsId
                )
            }
            // Emitting nothing means this middleware feeds no actions back.
            emptyFlow()
        }
}
