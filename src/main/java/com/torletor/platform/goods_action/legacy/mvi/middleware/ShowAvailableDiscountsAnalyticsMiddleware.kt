/*
 * Reports a BANNER-sourced discountShow analytics call for every LogShowAvailableDiscounts effect,
 * passing whether the current state is authorized. Nothing is emitted back into the stream.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware

import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat

class ShowAvailableDiscountsAnalyticsMiddleware(
    private val availableDiscountsAnalytics: AvailableDiscountsAnalytics
) : (Flow<Any>, Flow<ActionDetailState>) -> Flow<Any> {

    override fun invoke(
        input: Flow<Any>,
        state: Flow<ActionDetailState>
    ): Flow<Any> {
        return input.filterIsInstance<ActionDetailEffect.LogShowAvailableDiscounts>()
            .flatMapConcat {
                val curState = state.first()
                availableDiscountsAnalytics.discountShow(
                    ShowAvailableDiscountsSource.BANNER,
                    null,
                    curState.isAuthorized
                )
                // The empty flow means this middleware produces no effects, only the analytics
                // side effect.
                emptyFlow<Any>()
            }
    }
}
