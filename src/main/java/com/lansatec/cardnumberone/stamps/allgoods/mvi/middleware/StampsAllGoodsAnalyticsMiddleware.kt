/*
 * Sends an analytics event for each Analytics effect, pairing the effect's data with the current
 * screen title from state, and emits no effects of its own.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware

import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class StampsAllGoodsAnalyticsMiddleware(
    private val analytics: CardNumberOneAnalytics
) : (Flow<StampsAllGoodsEffect>, Flow<StampsAllGoodsState>) -> Flow<StampsAllGoodsEffect> {
    override fun invoke(
        actions: Flow<StampsAllGoodsEffect>,
        states: Flow<StampsAllGoodsState>
    ): Flow<StampsAllGoodsEffect> {
        return actions
            .filterIsInstance<StampsAllGoodsEffect.Analytics>()
            .flatMapLatest { action ->
                val state = states.first()
                when (action) {
                    is StampsAllGoodsEffect.Analytics.OnGoodViewedByScroll ->
                        analytics.viewStampsItem(action.id, state.title)
                }
                // The empty flow means nothing is fed back into the effect stream; the work here
                // is the analytics call alone.
                emptyFlow<StampsAllGoodsEffect>()
            }
    }
}
