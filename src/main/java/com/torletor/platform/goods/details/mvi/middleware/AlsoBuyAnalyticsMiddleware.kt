/*
 * Reports that the also-buy carousel was shown, at most once per middleware instance. On the first
 * visibility effect it reads the current state and sends two analytics events, then emits nothing.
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

internal class AlsoBuyAnalyticsMiddleware(private val analytics: GoodsAnalytics) :
    (Flow<Any>, Flow<Any>) -> Flow<Any> {

    /**
     * Instance flag: once true, every later visibility effect is skipped.
     */
    private var hasLoggedRelated = false

    override fun invoke(actions: Flow<Any>, states: Flow<Any>): Flow<Any> = actions
        .filterIsInstance<GoodsDetailsEffect.AlsoBuyGoods.GoodsVisible>()
        .flatMapConcat {
            if (!hasLoggedRelated) {
                hasLoggedRelated = true

                // Takes one state snapshot; the cast throws if the state stream carries another
                // type.
                val state = states.first() as GoodsDetailsState
                analytics.productRecommendShown(CarouselGoodsType.ALSO_BUY, state.goodsId)
                analytics.viewRecommendation(
                    recommendedHitsListId = state.relatedGoodsState.recommendationListId,
                    carouselType = CarouselType.COMPLEMENT, materialNumber = state.goodsId
                )
            }
            emptyFlow()
        }
}
