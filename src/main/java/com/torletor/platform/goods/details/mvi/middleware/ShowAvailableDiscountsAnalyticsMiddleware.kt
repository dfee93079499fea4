/*
 * Turns each LogShowAvailableDiscounts effect into one discountShow analytics call and emits
 * nothing; other effects and the state flow are ignored.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat

class ShowAvailableDiscountsAnalyticsMiddleware(
    private val goodsAnalytics: GoodsAnalytics
) : (Flow<GoodsDetailsEffect>, Flow<*>) -> Flow<Any> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        state: Flow<*>
    ): Flow<Any> {
        return effects
            .filterIsInstance<GoodsDetailsEffect.LogShowAvailableDiscounts>()
            .flatMapConcat {
                goodsAnalytics.discountShow()
                emptyFlow()
            }
    }
}
